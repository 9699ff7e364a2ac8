/*
 * Binds the rank tab fragment's views from its inflated root and sends clicks on the three list
 * tabs and the rule icon to the fragment's onClick. The constructor looks up each view, casts it
 * into the fragment's field and keeps the clickable ones so unbind can later detach their
 * listeners. unbind may run only once: it nulls the fragment fields, removes the listeners and
 * clears target, so a second call throws.
 */
package com.normedex.diy.mvp.ui.fragment;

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

public class RankTabFragment_ViewBinding implements Unbinder {
  private RankTabFragment target;
  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after the fragment fields are nulled.
   */
  private View dailyListView;
  private View weeklyListView;
  private View overallListView;
  private View ruleView;

  @UiThread
  public RankTabFragment_ViewBinding(final RankTabFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The quoted description names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_daily_list, "field 'tvDailyList' and method 'onClick'");
    fragment.tvDailyList = Utils.castView(view, R.id.tv_daily_list, "field 'tvDailyList'", TextView.class);
    this.dailyListView = view;
    // The debouncing listener drops repeat clicks that arrive before the pending one is handled,
    // then hands the clicked view to onClick, which tells the tabs apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekly_list, "field 'tvWeeklyList' and method 'onClick'");
    fragment.tvWeeklyList = Utils.castView(view, R.id.tv_weekly_list, "field 'tvWeeklyList'", TextView.class);
    this.weeklyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overall_list, "field 'tvOverallList' and method 'onClick'");
    fragment.tvOverallList = Utils.castView(view, R.id.tv_overall_list, "field 'tvOverallList'", TextView.class);
    this.overallListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The pager and the stage label are bound but not clickable, so no view reference is kept for
    // them.
    fragment.rankListVp = Utils.findRequiredViewAsType(source, R.id.rank_list_vp, "field 'rankListVp'", ViewPager2.class);
    fragment.rankStage = Utils.findRequiredViewAsType(source, R.id.rank_stage, "field 'rankStage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rule, "field 'ivRule' and method 'onClick'");
    fragment.ivRule = Utils.castView(view, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    this.ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTabFragment fragment = this.target;
    // target doubles as the bound flag; null means unbind has already run.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    fragment.tvDailyList = null;
    fragment.tvWeeklyList = null;
    fragment.tvOverallList = null;
    fragment.rankListVp = null;
    fragment.rankStage = null;
    fragment.ivRule = null;

    this.dailyListView.setOnClickListener(null);
    this.dailyListView = null;
    this.weeklyListView.setOnClickListener(null);
    this.weeklyListView = null;
    this.overallListView.setOnClickListener(null);
    this.overallListView = null;
    this.ruleView.setOnClickListener(null);
    this.ruleView = null;
  }
}
