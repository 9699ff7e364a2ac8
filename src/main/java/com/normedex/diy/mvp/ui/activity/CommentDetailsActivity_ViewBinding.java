/*
 * Binds CommentDetailsActivity's fields to views under a root view and routes three clickable
 * views (iv_back, tv_look_old_topic and comment_detail_add) to target.onClick through debouncing
 * listeners. The other views are bound as plain fields, among them a HeadPendantRelativeLayout,
 * several TextViews and ImageViews, a ReplyView, a NestedScrollView, a RelativeLayout and a
 * SwipeRefreshLayout. Every lookup is required, so the layout must contain all sixteen ids, each
 * with the matching type. unbind clears all fifteen fields and the three listeners, and it may be
 * called only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.ReplyView;

public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  private View backView;

  private View lookOldTopicView;

  private View addView;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // This form uses the window's decor view as the search root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(final CommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    // tv_look_old_topic is both a field and a click source, so its view is also kept in
    // lookOldTopicView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_look_old_topic, "field 'tvLookOldTopic' and method 'onClick'");
    target.tvLookOldTopic = Utils.castView(view, R.id.tv_look_old_topic, "field 'tvLookOldTopic'", TextView.class);
    lookOldTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.civCommentDetailsAvatar = Utils.findRequiredViewAsType(source, R.id.civ_comment_details_avatar, "field 'civCommentDetailsAvatar'", HeadPendantRelativeLayout.class);
    target.tvCommentDetailsNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_details_nickname, "field 'tvCommentDetailsNickname'", TextView.class);
    target.tvCommentDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_details_time, "field 'tvCommentDetailsTime'", TextView.class);
    target.tvCommentDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_details_content, "field 'tvCommentDetailsContent'", TextView.class);
    target.itemReply = Utils.findRequiredViewAsType(source, R.id.item_reply, "field 'itemReply'", ReplyView.class);
    target.nsvComment = Utils.findRequiredViewAsType(source, R.id.nsv_comment, "field 'nsvComment'", NestedScrollView.class);
    target.rlCommentTop = Utils.findRequiredViewAsType(source, R.id.rl_comment_top, "field 'rlCommentTop'", RelativeLayout.class);
    // Field names and ids differ here: itemVip is bound from iv_comment_details_vip and
    // itemOfficial from iv_comment_details_official.
    target.itemVip = Utils.findRequiredViewAsType(source, R.id.iv_comment_details_vip, "field 'itemVip'", ImageView.class);
    target.itemOfficial = Utils.findRequiredViewAsType(source, R.id.iv_comment_details_official, "field 'itemOfficial'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.itemImageLevel = Utils.findRequiredViewAsType(source, R.id.item_image_level, "field 'itemImageLevel'", ImageView.class);
    // comment_detail_add is bound only for clicks; addView is its only reference.
    view = Utils.findRequiredView(source, R.id.comment_detail_add, "method 'onClick'");
    addView = view;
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
    CommentDetailsActivity target = this.target;
    if (target == null) {
      // Because target is set to null right after this check, a repeated unbind call is rejected
      // here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.needOffsetView = null;
    target.ivBack = null;
    target.titleChoose = null;
    target.tvLookOldTopic = null;
    target.civCommentDetailsAvatar = null;
    target.tvCommentDetailsNickname = null;
    target.tvCommentDetailsTime = null;
    target.tvCommentDetailsContent = null;
    target.itemReply = null;
    target.nsvComment = null;
    target.rlCommentTop = null;
    target.itemVip = null;
    target.itemOfficial = null;
    target.swipeLayout = null;
    target.itemImageLevel = null;

    // Removing the three listeners releases the anonymous classes that hold target.
    backView.setOnClickListener(null);
    backView = null;
    lookOldTopicView.setOnClickListener(null);
    lookOldTopicView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
