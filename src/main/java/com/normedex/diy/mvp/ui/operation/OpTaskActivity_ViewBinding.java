/*
 * Binds an OpTaskActivity's views to its fields by id under a source view, and sends clicks on the
 * back title to the activity's onClick through a debounced listener. The one-argument constructor
 * uses the window's decor view as that source. unbind nulls every bound field and detaches the
 * listener, and can run only once.
 */
package com.normedex.diy.mvp.ui.operation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class OpTaskActivity_ViewBinding implements Unbinder {

    private OpTaskActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed on the back title view.
     */
    private View titleBackView;

    @UiThread
    public OpTaskActivity_ViewBinding(OpTaskActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        OpTaskActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewNeedOffsetView = null;
        target.titleChoose = null;
        target.titleBgLl = null;
        target.rvTaskSR = null;
        target.rvTaskList = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }

    @UiThread
    public OpTaskActivity_ViewBinding(final OpTaskActivity _target, View source) {
        this.target = _target;
        // Each lookup fails if the id is missing from the source view; the quoted field or method
        // name is used in that error message.
        _target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
        _target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
        _target.titleBgLl = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
        _target.rvTaskSR = Utils.findRequiredViewAsType(source, R.id.op_task_sr, "field 'rvTaskSR'", SwipeRefreshLayout.class);
        _target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding one to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                _target.onClick(p0);
            }
        });
    }
}
