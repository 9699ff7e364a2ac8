/*
 * Binds HomeNoticeDetailsActivity's annotated fields and click handlers to views in its layout,
 * and clears them again in unbind. Each lookup is required, so a missing id or wrong view type
 * fails during binding. The leave-message, back and share views all route clicks to the activity's
 * single onClick method. A DebouncingOnClickListener wraps each listener to drop rapid repeat
 * clicks.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class HomeNoticeDetailsActivity_ViewBinding implements Unbinder {
  private HomeNoticeDetailsActivity target;

  private View titleBackView;

  private View leaveMessageView;

  private View shareView;

  @UiThread
  public HomeNoticeDetailsActivity_ViewBinding(HomeNoticeDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeDetailsActivity_ViewBinding(final HomeNoticeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    // This view is both a field and a click source, so it is cast after lookup and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.img_leave_message, "field 'imgLeaveMessage' and method 'onClick'");
    target.imgLeaveMessage = Utils.castView(view, R.id.img_leave_message, "field 'imgLeaveMessage'", ImageView.class);
    leaveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLeaveAct = Utils.findRequiredViewAsType(source, R.id.img_leave_act, "field 'imgLeaveAct'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notice_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoticeDetailsActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.rvListView = null;
    target.imgLeaveMessage = null;
    target.imgLeaveAct = null;
    target.topLayout = null;
    target.tvTitle = null;

    // Listeners are removed so the released views no longer route clicks to the activity.
    leaveMessageView.setOnClickListener(null);
    leaveMessageView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
