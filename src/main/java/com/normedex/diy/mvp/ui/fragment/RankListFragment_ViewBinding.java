/*
 * Looks up each view of the rank list layout by id and stores it in the matching field of a
 * RankListFragment, then clears those same fields on unbind. The constructor runs on the UI thread
 * against the fragment's inflated root view, and unbind may follow once. The saved target
 * reference is the only state; once unbind sets it to null, further unbind calls are rejected.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

/**
 * Implements Unbinder so the fragment can release its view references through one call; the
 * instance is tied to a single fragment for its whole life.
 */
public class RankListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it to know which fragment's
   * fields to clear and nulls it to mark the bindings as released.
   */
  private RankListFragment target;

  /**
   * Every lookup uses Utils.findRequiredViewAsType, which fails when the id is absent from source
   * or the view has a different class, naming the quoted field in the message. A layout change
   * that drops or retypes one of these views therefore fails here, at binding time, rather than
   * later as a null field in the fragment.
   */
  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.userBarTopBg = Utils.findRequiredViewAsType(source, R.id.user_bar_top_bg, "field 'userBarTopBg'", ImageView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    target.tvMyRankingNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking_number, "field 'tvMyRankingNumber'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'tvNoData'", TextView.class);
    // The three podium groups, suffixed 1, 2 and 3, each bind a role frame, head, name, container
    // layout and number view; the lookups are independent, so their order of 2, 1, 3 does not
    // matter.
    target.rankUserRole2 = Utils.findRequiredViewAsType(source, R.id.rank_user_role_2, "field 'rankUserRole2'", FrameLayout.class);
    target.rankUserHead2 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_2, "field 'rankUserHead2'", HeadPendantRelativeLayout.class);
    target.rankUserName2 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_2, "field 'rankUserName2'", TextView.class);
    target.rankUser2Layout = Utils.findRequiredViewAsType(source, R.id.rank_user_2_layout, "field 'rankUser2Layout'", LinearLayout.class);
    target.rankUserNum2 = Utils.findRequiredViewAsType(source, R.id.rank_user_num_2, "field 'rankUserNum2'", TextView.class);
    target.rankUserRole1 = Utils.findRequiredViewAsType(source, R.id.rank_user_role_1, "field 'rankUserRole1'", FrameLayout.class);
    target.rankUserHead1 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_1, "field 'rankUserHead1'", HeadPendantRelativeLayout.class);
    target.rankUserName1 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_1, "field 'rankUserName1'", TextView.class);
    target.rankUser1Layout = Utils.findRequiredViewAsType(source, R.id.rank_user_1_layout, "field 'rankUser1Layout'", LinearLayout.class);
    target.rankUserNum1 = Utils.findRequiredViewAsType(source, R.id.rank_user_num_1, "field 'rankUserNum1'", TextView.class);
    target.rankUserRole3 = Utils.findRequiredViewAsType(source, R.id.rank_user_role_3, "field 'rankUserRole3'", FrameLayout.class);
    target.rankUserHead3 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_3, "field 'rankUserHead3'", HeadPendantRelativeLayout.class);
    target.rankUserName3 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_3, "field 'rankUserName3'", TextView.class);
    target.rankUser3Layout = Utils.findRequiredViewAsType(source, R.id.rank_user_3_layout, "field 'rankUser3Layout'", LinearLayout.class);
    target.rankUserNum3 = Utils.findRequiredViewAsType(source, R.id.rank_user_num_3, "field 'rankUserNum3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the fragment object from holding its destroyed view
    // hierarchy; the fields must be bound again before the fragment uses them.
    target.appbarLayout = null;
    target.tvData = null;
    target.userBarTopBg = null;
    target.tvTypeTitle = null;
    target.rvListView = null;
    target.tvMyRanking = null;
    target.tvMyRankingNumber = null;
    target.tvNoData = null;
    target.rankUserRole2 = null;
    target.rankUserHead2 = null;
    target.rankUserName2 = null;
    target.rankUser2Layout = null;
    target.rankUserNum2 = null;
    target.rankUserRole1 = null;
    target.rankUserHead1 = null;
    target.rankUserName1 = null;
    target.rankUser1Layout = null;
    target.rankUserNum1 = null;
    target.rankUserRole3 = null;
    target.rankUserHead3 = null;
    target.rankUserName3 = null;
    target.rankUser3Layout = null;
    target.rankUserNum3 = null;
  }
}
