/*
 * Connects IVRecordRankActivity's annotated fields to views found under a root view. Clicks on
 * three of those views are routed to the activity's onClick through debouncing listeners. The
 * binder keeps the target and the three clickable views so unbind can clear every field and remove
 * the listeners. A second unbind throws.
 */
package com.normedex.diy.mvp.ui.homein;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class IVRecordRankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    private IVRecordRankActivity target;

    /**
     * Kept only so unbind can remove their click listeners. Of the three, only the close view is
     * never stored on the activity.
     */
    private View viewNeedOffset;
    private View viewRecordRankBtn;
    private View viewRecordRankClose;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    @UiThread
    public IVRecordRankActivity_ViewBinding(IVRecordRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails if an id is missing or its view has the wrong type. The quoted
     * text names the field or method for that failure message.
     */
    @UiThread
    public IVRecordRankActivity_ViewBinding(final IVRecordRankActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click target. Its debouncing listener forwards to the
        // same onClick that switches on the view id.
        view = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView' and method 'onClick'");
        target.needOffsetView = view;
        viewNeedOffset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recordRankCL = Utils.findRequiredViewAsType(source, R.id.record_rank_cl, "field 'recordRankCL'", ConstraintLayout.class);
        target.recordRankTitle = Utils.findRequiredViewAsType(source, R.id.record_rank_title, "field 'recordRankTitle'", TextView.class);
        target.recordRankHead1 = Utils.findRequiredViewAsType(source, R.id.record_rank_head_1, "field 'recordRankHead1'", HeadPendantRelativeLayout.class);
        target.recordRankName1 = Utils.findRequiredViewAsType(source, R.id.record_rank_name_1, "field 'recordRankName1'", TextView.class);
        target.recordRankNum1 = Utils.findRequiredViewAsType(source, R.id.record_rank_num_1, "field 'recordRankNum1'", TextView.class);
        target.recordRankHead2 = Utils.findRequiredViewAsType(source, R.id.record_rank_head_2, "field 'recordRankHead2'", HeadPendantRelativeLayout.class);
        target.recordRankName2 = Utils.findRequiredViewAsType(source, R.id.record_rank_name_2, "field 'recordRankName2'", TextView.class);
        target.recordRankNum2 = Utils.findRequiredViewAsType(source, R.id.record_rank_num_2, "field 'recordRankNum2'", TextView.class);
        target.recordRankHead3 = Utils.findRequiredViewAsType(source, R.id.record_rank_head_3, "field 'recordRankHead3'", HeadPendantRelativeLayout.class);
        target.recordRankName3 = Utils.findRequiredViewAsType(source, R.id.record_rank_name_3, "field 'recordRankName3'", TextView.class);
        target.recordRankNum3 = Utils.findRequiredViewAsType(source, R.id.record_rank_num_3, "field 'recordRankNum3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.record_rank_btn, "field 'recordRankBtn' and method 'onClick'");
        // The view is looked up first and then cast, so the same view can be both the ImageView
        // field and the click source.
        target.recordRankBtn = Utils.castView(view, R.id.record_rank_btn, "field 'recordRankBtn'", ImageView.class);
        viewRecordRankBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recordRankGroup1 = Utils.findRequiredViewAsType(source, R.id.record_rank_group_1, "field 'recordRankGroup1'", Group.class);
        target.recordRankGroup2 = Utils.findRequiredViewAsType(source, R.id.record_rank_group_2, "field 'recordRankGroup2'", Group.class);
        target.recordRankGroup3 = Utils.findRequiredViewAsType(source, R.id.record_rank_group_3, "field 'recordRankGroup3'", Group.class);
        target.recordRankNoDataGroup = Utils.findRequiredViewAsType(source, R.id.record_rank_no_data_group, "field 'recordRankNoDataGroup'", Group.class);
        target.recordRankGroup = Utils.findRequiredViewAsType(source, R.id.record_rank_group, "field 'recordRankGroup'", Group.class);
        target.recordListView = Utils.findRequiredViewAsType(source, R.id.record_list_view, "field 'recordListView'", BSRecyclerViewLayout.class);
        target.rankListLL = Utils.findRequiredViewAsType(source, R.id.rank_list_ll, "field 'rankListLL'", LinearLayout.class);
        target.rankHead1 = Utils.findRequiredViewAsType(source, R.id.rank_head_1, "field 'rankHead1'", HeadPendantRelativeLayout.class);
        target.rankName1 = Utils.findRequiredViewAsType(source, R.id.rank_name_1, "field 'rankName1'", TextView.class);
        target.rankNum1 = Utils.findRequiredViewAsType(source, R.id.rank_num_1, "field 'rankNum1'", TextView.class);
        target.rankHead2 = Utils.findRequiredViewAsType(source, R.id.rank_head_2, "field 'rankHead2'", HeadPendantRelativeLayout.class);
        target.rankName2 = Utils.findRequiredViewAsType(source, R.id.rank_name_2, "field 'rankName2'", TextView.class);
        target.rankNum2 = Utils.findRequiredViewAsType(source, R.id.rank_num_2, "field 'rankNum2'", TextView.class);
        target.rankHead3 = Utils.findRequiredViewAsType(source, R.id.rank_head_3, "field 'rankHead3'", HeadPendantRelativeLayout.class);
        target.rankName3 = Utils.findRequiredViewAsType(source, R.id.rank_name_3, "field 'rankName3'", TextView.class);
        target.rankNum3 = Utils.findRequiredViewAsType(source, R.id.rank_num_3, "field 'rankNum3'", TextView.class);
        target.rankListView = Utils.findRequiredViewAsType(source, R.id.rank_list_view, "field 'rankListView'", BSRecyclerViewLayout.class);
        // The close button is bound only for its click. Its id reaches onClick, where it is
        // handled the same way as needOffsetView.
        view = Utils.findRequiredView(source, R.id.record_rank_close, "method 'onClick'");
        viewRecordRankClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared before any other work. Any later unbind sees
        // null and throws instead of clearing twice.
        IVRecordRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.needOffsetView = null;
        target.recordRankCL = null;
        target.recordRankTitle = null;
        target.recordRankHead1 = null;
        target.recordRankName1 = null;
        target.recordRankNum1 = null;
        target.recordRankHead2 = null;
        target.recordRankName2 = null;
        target.recordRankNum2 = null;
        target.recordRankHead3 = null;
        target.recordRankName3 = null;
        target.recordRankNum3 = null;
        target.recordRankBtn = null;
        target.recordRankGroup1 = null;
        target.recordRankGroup2 = null;
        target.recordRankGroup3 = null;
        target.recordRankNoDataGroup = null;
        target.recordRankGroup = null;
        target.recordListView = null;
        target.rankListLL = null;
        target.rankHead1 = null;
        target.rankName1 = null;
        target.rankNum1 = null;
        target.rankHead2 = null;
        target.rankName2 = null;
        target.rankNum2 = null;
        target.rankHead3 = null;
        target.rankName3 = null;
        target.rankNum3 = null;
        target.rankListView = null;

        // Removing the listeners stops a click on a view that is still alive from calling onClick
        // on an activity whose fields are now null.
        viewNeedOffset.setOnClickListener(null);
        viewNeedOffset = null;
        viewRecordRankBtn.setOnClickListener(null);
        viewRecordRankBtn = null;
        viewRecordRankClose.setOnClickListener(null);
        viewRecordRankClose = null;
    }
}
