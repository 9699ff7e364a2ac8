/*
 * Binds MarketListFragment's one view: the constructor finds the required list layout by id and
 * stores it on the fragment, throwing if it is absent or of another type. unbind clears that
 * field.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class MarketListFragment_ViewBinding implements Unbinder {
    private MarketListFragment target;

    @UiThread
    public MarketListFragment_ViewBinding(MarketListFragment target, View source) {
        this.target = target;

        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketListFragment target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListView = null;
    }
}
