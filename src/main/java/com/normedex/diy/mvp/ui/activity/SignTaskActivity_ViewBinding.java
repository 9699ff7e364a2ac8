/*
 * Connects a SignTaskActivity's view fields to views looked up by id under a source view, and
 * detaches them again. The one-argument constructor searches the window's decor view, which covers
 * the whole window. The two-argument constructor fills every field, then gives the title_back view
 * a debounced click listener that forwards to target.onClick. unbind reverses both steps and can
 * run only once per binding.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.wcalendar.weiget.WeekView;

public class SignTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null means the bindings have already been cleared.
   */
  private SignTaskActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view it was set on.
   */
  private View titleBackView;

  @UiThread
  public SignTaskActivity_ViewBinding(SignTaskActivity target) {
    // The decor view contains the inflated layout only after the content view is set, so the
    // lookups below need that to have happened first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTaskActivity_ViewBinding(final SignTaskActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent, and the quoted text names the field in that
    // error; the AsType form also fails when the found view is not of the given class.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.signUserGold = Utils.findRequiredViewAsType(source, R.id.sign_user_gold, "field 'signUserGold'", TextView.class);
    target.signTitleDate = Utils.findRequiredViewAsType(source, R.id.sign_title_date, "field 'signTitleDate'", TextView.class);
    target.signTitleDateBack = Utils.findRequiredViewAsType(source, R.id.sign_title_date_back, "field 'signTitleDateBack'", ImageView.class);
    target.signTitleDateNext = Utils.findRequiredViewAsType(source, R.id.sign_title_date_next, "field 'signTitleDateNext'", ImageView.class);
    target.signGoldRecharge = Utils.findRequiredViewAsType(source, R.id.sign_gold_recharge, "field 'signGoldRecharge'", ImageView.class);
    target.signListRv = Utils.findRequiredViewAsType(source, R.id.sign_list_rv, "field 'signListRv'", RecyclerView.class);
    target.taskListRv = Utils.findRequiredViewAsType(source, R.id.task_list_rv, "field 'taskListRv'", RecyclerView.class);
    target.cumulativeRewardRv = Utils.findRequiredViewAsType(source, R.id.cumulative_reward_rv, "field 'cumulativeRewardRv'", RecyclerView.class);
    target.userGoldLayout = Utils.findRequiredViewAsType(source, R.id.user_gold_layout, "field 'userGoldLayout'", RelativeLayout.class);
    target.cumulativeRewardPro = Utils.findRequiredViewAsType(source, R.id.cumulative_reward_pro, "field 'cumulativeRewardPro'", ProgressBar.class);
    target.cumulativeRewardDays = Utils.findRequiredViewAsType(source, R.id.cumulative_reward_days, "field 'cumulativeRewardDays'", TextView.class);
    target.signNsvView = Utils.findRequiredViewAsType(source, R.id.sign_nsv_view, "field 'signNsvView'", NestedScrollView.class);
    target.topTitleLayout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'topTitleLayout'", LinearLayout.class);
    target.signWeek = Utils.findRequiredViewAsType(source, R.id.sign_week, "field 'signWeek'", WeekView.class);
    target.signRewardBgTop = Utils.findRequiredViewAsType(source, R.id.sign_reward_bg_top, "field 'signRewardBgTop'", ImageView.class);
    target.signRewardTopListLL = Utils.findRequiredViewAsType(source, R.id.sign_reward_top_list_ll, "field 'signRewardTopListLL'", LinearLayout.class);
    View view;
    // The description names the target method, so a missing title_back view is reported against
    // onClick.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onClick once.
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
    SignTaskActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewNeedOffsetView = null;
    target.signUserGold = null;
    target.signTitleDate = null;
    target.signTitleDateBack = null;
    target.signTitleDateNext = null;
    target.signGoldRecharge = null;
    target.signListRv = null;
    target.taskListRv = null;
    target.cumulativeRewardRv = null;
    target.userGoldLayout = null;
    target.cumulativeRewardPro = null;
    target.cumulativeRewardDays = null;
    target.signNsvView = null;
    target.topTitleLayout = null;
    target.signWeek = null;
    target.signRewardBgTop = null;
    target.signRewardTopListLL = null;

    // Removing the listener drops the inner class's reference to the activity, so the view no
    // longer keeps it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
