/*
 * Connects BlackListActivity's status-bar offset view and list view, and the back button's click
 * handler, to views under a source view, and clears them in unbind. The one-argument constructor
 * uses the window's decor view as the source.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class BlackListActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a later unbind then throws.
     */
    private BlackListActivity target;

    private View titleBackView;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        // The field viewNeedOffsetView is bound to the id needOffsetView. Every lookup is
        // required, so a missing id makes construction fail.
        target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'viewNeedOffsetView'");
        target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);

        titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // Debounced, so a rapid second tap on back is dropped until the first click's re-enable
        // has run.
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewNeedOffsetView = null;
        target.rvListView = null;

        // Detaching the listener releases the anonymous listener's hold on the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
