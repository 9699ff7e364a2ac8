/*
 * Connects the fragment's RecyclerView field to the view with id rv_list_view inside the given
 * root, and unbind sets it back to null. A second unbind throws IllegalStateException because the
 * target is cleared on the first call.
 */
package com.normedex.diy.mvp.ui.IM;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class EmoticonListFragment_ViewBinding implements Unbinder {
    private EmoticonListFragment target;

    @UiThread
    public EmoticonListFragment_ViewBinding(EmoticonListFragment target, View source) {
        this.target = target;

        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmoticonListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListView = null;
    }
}
