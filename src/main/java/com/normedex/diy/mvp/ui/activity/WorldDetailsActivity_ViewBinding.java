/*
 * Binds 22 of WorldDetailsActivity's fields to views found by id and attaches a debouncing click
 * listener to ten views, all of which forward to the same target.onClick(v). Each lookup throws
 * when an id is missing or a view has the wrong class, and the error names the field or method
 * from the description string. Views that get a listener are also kept in this class's view*
 * fields, and unbind uses them to remove those listeners after it nulls every field it set on the
 * activity. The constructor and unbind must stay in step: any view bound above needs a matching
 * clear below.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.LevelLayout;

public class WorldDetailsActivity_ViewBinding implements Unbinder {
  private WorldDetailsActivity target;

  /**
   * Each view* field holds a view that received a click listener, so unbind can detach it later.
   * Three of them (back, comment and copy) have no field on the activity at all.
   */
  private View viewWorldDetailHead;

  private View viewWorldDetailName;

  private View viewWorldDetailAgree;

  private View viewWorldDetailCol;

  private View viewUserFocus;

  private View viewWorldDetailUse;

  private View viewAccountItemShare;

  private View viewTitleBack;

  private View viewWorldDetailComment;

  private View viewUserCopy;

  @UiThread
  public WorldDetailsActivity_ViewBinding(WorldDetailsActivity target) {
    // The decor view is used as the root, so ids are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldDetailsActivity_ViewBinding(final WorldDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Reference-only fields use findRequiredViewAsType, which finds and casts in one step. Views
    // that also take a click use findRequiredView and then castView, so the uncast view can be
    // kept for unbind.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    view = Utils.findRequiredView(source, R.id.world_detail_head, "field 'worldDetailHead' and method 'onClick'");
    // castView throws if the layout's view at this id is not a HeadPendantRelativeLayout.
    target.worldDetailHead = Utils.castView(view, R.id.world_detail_head, "field 'worldDetailHead'", HeadPendantRelativeLayout.class);
    viewWorldDetailHead = view;
    // Every listener here passes the clicked view to target.onClick, so the activity can tell the
    // ten sources apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_detail_name, "field 'worldDetailName' and method 'onClick'");
    target.worldDetailName = Utils.castView(view, R.id.world_detail_name, "field 'worldDetailName'", TextView.class);
    viewWorldDetailName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll, refresh and list views are only stored on the activity. No listener is set on
    // them here.
    target.rvScrollView = Utils.findRequiredViewAsType(source, R.id.rv_scroll_view, "field 'rvScrollView'", NestedScrollView.class);
    target.rvSwipeView = Utils.findRequiredViewAsType(source, R.id.rv_swipe_view, "field 'rvSwipeView'", SwipeRefreshLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.rvListNoMore = Utils.findRequiredViewAsType(source, R.id.rv_list_no_more, "field 'rvListNoMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.world_detail_agree, "field 'worldDetailAgree' and method 'onClick'");
    target.worldDetailAgree = Utils.castView(view, R.id.world_detail_agree, "field 'worldDetailAgree'", TextView.class);
    viewWorldDetailAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_detail_col, "field 'worldDetailCol' and method 'onClick'");
    target.worldDetailCol = Utils.castView(view, R.id.world_detail_col, "field 'worldDetailCol'", TextView.class);
    viewWorldDetailCol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_focus, "field 'userFocus' and method 'onClick'");
    target.userFocus = Utils.castView(view, R.id.user_focus, "field 'userFocus'", TextView.class);
    viewUserFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_detail_use, "field 'worldDetailUse' and method 'onClick'");
    target.worldDetailUse = Utils.castView(view, R.id.world_detail_use, "field 'worldDetailUse'", ImageView.class);
    viewWorldDetailUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id account_item_share is stored in the field titleShare, and the description
    // string uses that field name so a failed cast reports titleShare.
    view = Utils.findRequiredView(source, R.id.account_item_share, "field 'titleShare' and method 'onClick'");
    target.titleShare = Utils.castView(view, R.id.account_item_share, "field 'titleShare'", ImageView.class);
    viewAccountItemShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to tvTime the views are plain field bindings with no click handling.
    target.userHomeBtn = Utils.findRequiredViewAsType(source, R.id.user_home_btn, "field 'userHomeBtn'", ImageView.class);
    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", RecyclerView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", LevelLayout.class);
    target.rvParticleView = Utils.findRequiredViewAsType(source, R.id.rv_particle_view, "field 'rvParticleView'", RelativeLayout.class);
    target.itemPLayout = Utils.findRequiredViewAsType(source, R.id.item_particle_layout, "field 'itemPLayout'", RelativeLayout.class);
    target.itemHandImage = Utils.findRequiredViewAsType(source, R.id.item_hand_image, "field 'itemHandImage'", ImageView.class);
    target.itemHandName = Utils.findRequiredViewAsType(source, R.id.item_hand_name, "field 'itemHandName'", TextView.class);
    target.itemTopic = Utils.findRequiredViewAsType(source, R.id.item_topic_name, "field 'itemTopic'", TextView.class);
    target.itemCommentNum = Utils.findRequiredViewAsType(source, R.id.item_all_comment_num, "field 'itemCommentNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Back, comment and copy are bound only for clicks. Their views are reachable only through the
    // view* fields below.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.world_detail_comment, "method 'onClick'");
    viewWorldDetailComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_copy, "method 'onClick'");
    viewUserCopy = view;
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
    WorldDetailsActivity target = this.target;
    // A repeated unbind throws instead of failing silently, because target was cleared on the
    // first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Each of the 22 activity fields set in the constructor is nulled here. A field added to the
    // binding above needs its own line in this list.
    target.viewNeedOffsetView = null;
    target.worldDetailHead = null;
    target.worldDetailName = null;
    target.rvScrollView = null;
    target.rvSwipeView = null;
    target.rvListView = null;
    target.rvListNoMore = null;
    target.worldDetailAgree = null;
    target.worldDetailCol = null;
    target.userFocus = null;
    target.worldDetailUse = null;
    target.titleShare = null;
    target.userHomeBtn = null;
    target.rvBadge = null;
    target.level = null;
    target.rvParticleView = null;
    target.itemPLayout = null;
    target.itemHandImage = null;
    target.itemHandName = null;
    target.itemTopic = null;
    target.itemCommentNum = null;
    target.tvTime = null;

    // For each of the ten clicked views, the listener is removed before the holder field is
    // nulled. The order matters: nulling the field first would leave no reference through which to
    // clear the listener.
    viewWorldDetailHead.setOnClickListener(null);
    viewWorldDetailHead = null;
    viewWorldDetailName.setOnClickListener(null);
    viewWorldDetailName = null;
    viewWorldDetailAgree.setOnClickListener(null);
    viewWorldDetailAgree = null;
    viewWorldDetailCol.setOnClickListener(null);
    viewWorldDetailCol = null;
    viewUserFocus.setOnClickListener(null);
    viewUserFocus = null;
    viewWorldDetailUse.setOnClickListener(null);
    viewWorldDetailUse = null;
    viewAccountItemShare.setOnClickListener(null);
    viewAccountItemShare = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewWorldDetailComment.setOnClickListener(null);
    viewWorldDetailComment = null;
    viewUserCopy.setOnClickListener(null);
    viewUserCopy = null;
  }
}
