/*
 * Wires the VIP screen's layout into VipActivity by looking up each view by id and storing typed
 * references in the activity's fields. Clicks on the two payment options, the back title, the pay
 * button and the QQ button all go to the activity's single onClick(View), which must tell them
 * apart by view. unbind later clears those fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private VipActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including the three
   * views that have no field in the activity.
   */
  private View vipPayWeChatView;

  private View vipPayAliPayView;

  private View titleBackView;

  private View vipPayBtnView;

  private View vipQqBtnView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root and names the field in its
    // message, so the layout and the activity must agree.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.vipHead = Utils.findRequiredViewAsType(source, R.id.vip_head, "field 'vipHead'", CircleImageView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    target.vipRvList = Utils.findRequiredViewAsType(source, R.id.vip_rv_list, "field 'vipRvList'", RecyclerView.class);
    // The view is found once, then cast for the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.vip_pay_wechat, "field 'vipPayWeChat' and method 'onClick'");
    target.vipPayWeChat = Utils.castView(view, R.id.vip_pay_wechat, "field 'vipPayWeChat'", TextView.class);
    vipPayWeChatView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_pay_alipay, "field 'vipPayAliPay' and method 'onClick'");
    target.vipPayAliPay = Utils.castView(view, R.id.vip_pay_alipay, "field 'vipPayAliPay'", TextView.class);
    vipPayAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipRechargeLl = Utils.findRequiredViewAsType(source, R.id.vip_recharge_ll, "field 'vipRechargeLl'", LinearLayout.class);
    target.vipItemList = Utils.findRequiredViewAsType(source, R.id.vip_item_list, "field 'vipItemList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_pay_btn, "method 'onClick'");
    vipPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_qq_btn, "method 'onClick'");
    vipQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.vipHead = null;
    target.vipName = null;
    target.vipTime = null;
    target.vipRvList = null;
    target.vipPayWeChat = null;
    target.vipPayAliPay = null;
    target.vipRechargeLl = null;
    target.vipItemList = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes that hold the activity.
    vipPayWeChatView.setOnClickListener(null);
    vipPayWeChatView = null;
    vipPayAliPayView.setOnClickListener(null);
    vipPayAliPayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    vipPayBtnView.setOnClickListener(null);
    vipPayBtnView = null;
    vipQqBtnView.setOnClickListener(null);
    vipQqBtnView = null;
  }
}
