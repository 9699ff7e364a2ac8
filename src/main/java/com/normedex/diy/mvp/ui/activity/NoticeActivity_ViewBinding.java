/*
 * Connects NoticeActivity's fields to views in its layout and routes taps on six views to the
 * activity's onClick. The constructor looks up each id under a source view, casts the view where a
 * field needs a specific type, and keeps every clickable view in its own field. unbind later
 * clears the activity's fields and detaches those listeners. The activity's twelve view fields are
 * filled only between construction and unbind, and unbind may run only once.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private NoticeActivity target;

  /**
   * These views are kept so unbind can remove their click listeners. The four notice-row views
   * have no matching activity field, so these references are the only way to reach them later.
   */
  private View ivBackView;

  private View titleRightView;

  private View agreeCollectView;

  private View addFansView;

  private View commentAtView;

  private View mailView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // One lookup serves both the field and the click handler, so the same view is cast for ivBack
    // and also kept in ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that land before its posted re-enable runs, so a fast
    // double tap reaches onClick once. Every bound view forwards to the same onClick, which must
    // branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These display-only views get no listener. findRequiredViewAsType both finds and casts the
    // view, and fails if it has a different class.
    target.noticeAgreeCollectNumber = Utils.findRequiredViewAsType(source, R.id.notice_agree_collect_number, "field 'noticeAgreeCollectNumber'", TextView.class);
    target.noticeAddFansNumber = Utils.findRequiredViewAsType(source, R.id.notice_add_fans_number, "field 'noticeAddFansNumber'", TextView.class);
    target.noticeCommentAtNumber = Utils.findRequiredViewAsType(source, R.id.notice_comment_at_number, "field 'noticeCommentAtNumber'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.llTopMenu = Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'llTopMenu'", LinearLayout.class);
    target.noticeMailNumber = Utils.findRequiredViewAsType(source, R.id.notice_mail_number, "field 'noticeMailNumber'", TextView.class);
    target.noticeLl = Utils.findRequiredViewAsType(source, R.id.notice_ll, "field 'noticeLl'", LinearLayout.class);
    target.imListView = Utils.findRequiredViewAsType(source, R.id.im_list_view, "field 'imListView'", BSRecyclerViewLayout.class);
    // The four notice rows are bound only for clicks, which is why the description names just the
    // method and no field receives them.
    view = Utils.findRequiredView(source, R.id.cl_notice_agree_collect, "method 'onClick'");
    agreeCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_notice_add_fans, "method 'onClick'");
    addFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_notice_comment_at, "method 'onClick'");
    commentAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_notice_mail, "method 'onClick'");
    mailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else makes any later unbind call hit the check above.
    this.target = null;

    target.needOffsetView = null;
    target.ivBack = null;
    target.titleRight = null;
    target.noticeAgreeCollectNumber = null;
    target.noticeAddFansNumber = null;
    target.noticeCommentAtNumber = null;
    target.rvListView = null;
    target.tvNoticeTitle = null;
    target.llTopMenu = null;
    target.noticeMailNumber = null;
    target.noticeLl = null;
    target.imListView = null;

    // Listeners are removed through the stored views because the activity fields were just nulled
    // and the notice rows were never stored on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    agreeCollectView.setOnClickListener(null);
    agreeCollectView = null;
    addFansView.setOnClickListener(null);
    addFansView = null;
    commentAtView.setOnClickListener(null);
    commentAtView = null;
    mailView.setOnClickListener(null);
    mailView = null;
  }
}
