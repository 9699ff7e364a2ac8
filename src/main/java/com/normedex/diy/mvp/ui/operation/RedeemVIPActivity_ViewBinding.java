/*
 * Binds the views of RedeemVIPActivity's layout into its fields, wires two clickable views to its
 * onClick method, and releases all of them on unbind. The two-argument constructor does the work,
 * and the one-argument form searches from the activity window's decor view. Each lookup goes
 * through Butter Knife's Utils, which throws an exception naming the field when a required id is
 * missing, so a layout lacking any of these ids fails at construction. unbind may run only once,
 * and afterwards every bound field of the activity is null.
 */
package com.normedex.diy.mvp.ui.operation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class RedeemVIPActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private RedeemVIPActivity target;

  @UiThread
  public RedeemVIPActivity_ViewBinding(RedeemVIPActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemVIPActivity_ViewBinding(RedeemVIPActivity target, View source) {
    this.target = target;

    target.redeemVipTopIv = Utils.findRequiredViewAsType(source, R.id.redeem_vip_top_iv, "field 'redeemVipTopIv'", ImageView.class);
    target.redeemVipGoldNum = Utils.findRequiredViewAsType(source, R.id.redeem_vip_gold_num, "field 'redeemVipGoldNum'", TextView.class);
    target.redeemVipList = Utils.findRequiredViewAsType(source, R.id.redeem_vip_list, "field 'redeemVipList'", RecyclerView.class);
    target.redeemVipListRules = Utils.findRequiredViewAsType(source, R.id.redeem_vip_list_rules, "field 'redeemVipListRules'", RecyclerView.class);
    // Bound as a plain View, so no type check is applied to this id.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBgLl = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
    target.redeemVipSrl = Utils.findRequiredViewAsType(source, R.id.redeem_vip_srl, "field 'redeemVipSrl'", SwipeRefreshLayout.class);
    target.redeem_vip_sv = Utils.findRequiredViewAsType(source, R.id.redeem_vip_sv, "field 'redeem_vip_sv'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Kept in a field so unbind can detach this listener later.
    titleBackView = view;
    // Butter Knife's debouncing listener drops clicks that come in quick succession and forwards
    // the rest to doClick. Both views share target.onClick, which must tell them apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redeem_vip_records, "method 'onClick'");
    redeemVipRecordsView = view;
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
    RedeemVIPActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redeemVipTopIv = null;
    target.redeemVipGoldNum = null;
    target.redeemVipList = null;
    target.redeemVipListRules = null;
    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleBgLl = null;
    target.redeemVipSrl = null;
    target.redeem_vip_sv = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    redeemVipRecordsView.setOnClickListener(null);
    redeemVipRecordsView = null;
  }

  private View titleBackView;

  private View redeemVipRecordsView;
}
