/*
 * Binds SearchActivity's fields to views looked up by id under one root view, and routes clicks on
 * five of those views to the activity's onClick. The constructor does every lookup and listener
 * setup in one pass, and keeps each clickable view in a field of its own so unbind can later
 * detach its listener. unbind clears every field it set on the activity and every listener it
 * added, and leaves the binding unusable, so a second call throws. A required view that is missing
 * from the layout, or has the wrong type, makes the constructor fail instead of leaving a null
 * field.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;
import com.normedex.diy.widget.MSwipeRefreshLayout;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, and that null is how a repeated
   * unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity also gets the same
   * view as its ImageView field.
   */
  private View titleSearchDelView;

  private View searchUserView;

  private View searchHandView;

  /**
   * The back and search-button views are bound for clicks only, so the activity gets no field for
   * them, and these references exist only for unbind.
   */
  private View titleBackView;

  private View titleSearchBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or every required lookup fails.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleSearchEt = Utils.findRequiredViewAsType(source, R.id.title_search_et, "field 'titleSearchEt'", EditText.class);
    // Each clickable view is found once as a plain View and then cast for the field, so the same
    // object fills the field and takes the listener.
    view = Utils.findRequiredView(source, R.id.title_search_del, "field 'titleSearchDel' and method 'onClick'");
    target.titleSearchDel = Utils.castView(view, R.id.title_search_del, "field 'titleSearchDel'", ImageView.class);
    titleSearchDelView = view;
    // ButterKnife's debouncing listener drops further taps until the current one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes along the view that was clicked, so one onClick serves all five
        // views and can tell them apart by that view.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_user, "field 'searchUser' and method 'onClick'");
    target.searchUser = Utils.castView(view, R.id.search_user, "field 'searchUser'", TextView.class);
    searchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_hand, "field 'searchHand' and method 'onClick'");
    target.searchHand = Utils.castView(view, R.id.search_hand, "field 'searchHand'", TextView.class);
    searchHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are looked up and type-checked in one call. A missing id or a
    // wrong class throws here rather than later.
    target.rvListVp = Utils.findRequiredViewAsType(source, R.id.rv_list_vp, "field 'rvListVp'", ViewPager2.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.itemOfficeList = Utils.findRequiredViewAsType(source, R.id.item_office_list, "field 'itemOfficeList'", RecyclerView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.itemRecommendedNotice = Utils.findRequiredViewAsType(source, R.id.item_recommended_notice, "field 'itemRecommendedNotice'", ImageView.class);
    target.rarRecommendRL = Utils.findRequiredViewAsType(source, R.id.rar_recommend_rl, "field 'rarRecommendRL'", RelativeLayout.class);
    target.rarAuditorRL = Utils.findRequiredViewAsType(source, R.id.rar_auditor_rl, "field 'rarAuditorRL'", RelativeLayout.class);
    target.rarReferralsRL = Utils.findRequiredViewAsType(source, R.id.rar_referrals_rl, "field 'rarReferralsRL'", RelativeLayout.class);
    target.rarRecommendIv = Utils.findRequiredViewAsType(source, R.id.rar_recommend_iv, "field 'rarRecommendIv'", ImageView.class);
    target.rarAuditorIv = Utils.findRequiredViewAsType(source, R.id.rar_auditor_iv, "field 'rarAuditorIv'", ImageView.class);
    target.rarReferralsIv = Utils.findRequiredViewAsType(source, R.id.rar_referrals_iv, "field 'rarReferralsIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_search_btn, "method 'onClick'");
    titleSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call hits the null check and throws. It then
   * nulls every view field on the activity and removes each click listener it added.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleSearchEt = null;
    target.titleSearchDel = null;
    target.searchUser = null;
    target.searchHand = null;
    target.rvListVp = null;
    target.searchLayout = null;
    target.srlLayout = null;
    target.appbarLayout = null;
    target.itemOfficeList = null;
    target.rvListView = null;
    target.itemRecommendedNotice = null;
    target.rarRecommendRL = null;
    target.rarAuditorRL = null;
    target.rarReferralsRL = null;
    target.rarRecommendIv = null;
    target.rarAuditorIv = null;
    target.rarReferralsIv = null;

    // Listeners are cleared through the references stored here, not through the activity's fields,
    // because the back and search-button views have no field on the activity.
    titleSearchDelView.setOnClickListener(null);
    titleSearchDelView = null;
    searchUserView.setOnClickListener(null);
    searchUserView = null;
    searchHandView.setOnClickListener(null);
    searchHandView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleSearchBtnView.setOnClickListener(null);
    titleSearchBtnView = null;
  }
}
