/*
 * Wires CommentAndAtActivity's bound fields and its onClick handler to views under a root view,
 * and removes that wiring on unbind. Each required view is found by id and cast to its field's
 * type. Four views (back, the two tabs and title_right) get debouncing click listeners that
 * forward to target.onClick, and those four are also kept here so unbind can detach them.
 * userNoticeVp and noticeLeaveAtRed are bound as plain fields with no listener.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class CommentAndAtActivity_ViewBinding implements Unbinder {
  private CommentAndAtActivity target;

  private View backView;

  private View commentAtView;

  private View leaveAtView;

  private View rightView;

  @UiThread
  public CommentAndAtActivity_ViewBinding(CommentAndAtActivity target) {
    // This form searches from the decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAndAtActivity_ViewBinding(final CommentAndAtActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // A missing id or a view of the wrong type fails here with the quoted field and method names
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_comment_at, "field 'noticeCommentAt' and method 'onClick'");
    target.noticeCommentAt = Utils.castView(view, R.id.notice_comment_at, "field 'noticeCommentAt'", TextView.class);
    commentAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_leave_at, "field 'noticeLeaveAt' and method 'onClick'");
    target.noticeLeaveAt = Utils.castView(view, R.id.notice_leave_at, "field 'noticeLeaveAt'", TextView.class);
    leaveAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.userNoticeVp = Utils.findRequiredViewAsType(source, R.id.user_notice_vp, "field 'userNoticeVp'", ViewPager2.class);
    target.noticeLeaveAtRed = Utils.findRequiredViewAsType(source, R.id.notice_leave_at_red, "field 'noticeLeaveAtRed'", ImageView.class);
    // title_right has no field on the activity; rightView is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndAtActivity target = this.target;
    // target is nulled first, so unbind works once and any later call throws
    // IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.needOffsetView = null;
    target.ivBack = null;
    target.noticeCommentAt = null;
    target.noticeLeaveAt = null;
    target.userNoticeVp = null;
    target.noticeLeaveAtRed = null;

    // Detaching each listener drops the anonymous classes that capture target, so the views no
    // longer refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    commentAtView.setOnClickListener(null);
    commentAtView = null;
    leaveAtView.setOnClickListener(null);
    leaveAtView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
