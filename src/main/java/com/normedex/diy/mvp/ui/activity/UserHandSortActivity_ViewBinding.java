/*
 * Finds UserHandSortActivity's three required views by id and stores them in its fields; unbind
 * clears those fields again.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class UserHandSortActivity_ViewBinding implements Unbinder {
    private UserHandSortActivity target;

    @UiThread
    public UserHandSortActivity_ViewBinding(UserHandSortActivity activity) {
        // Binding against the window's decor view lets the lookups cover the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserHandSortActivity_ViewBinding(UserHandSortActivity target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing or the view has another type, naming the
        // quoted field in the message, so layout and fields must stay in step.
        target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UserHandSortActivity target = this.target;
        if (target == null) {
            // A second unbind is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call throws above.
        this.target = null;
        target.needOffsetView = null;
        target.titleBack = null;
        target.rvListView = null;
    }
}
