/*
 * Binds the GoodsBuyPopup view fields for ButterKnife: it looks up four views by id in a source
 * view and assigns them to the popup's fields, and unbind sets those fields back to null.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class GoodsBuyPopup_ViewBinding implements Unbinder {
  private GoodsBuyPopup target;

  @UiThread
  public GoodsBuyPopup_ViewBinding(GoodsBuyPopup target) {
    // The popup itself is used as the root in which the views are searched.
    this(target, target);
  }

  @UiThread
  public GoodsBuyPopup_ViewBinding(GoodsBuyPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has the wrong type, and its message
    // names the field.
    target.rvPurchaseList = Utils.findRequiredViewAsType(source, R.id.rv_purchase_list, "field 'rvPurchaseList'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsBuyPopup target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPurchaseList = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvPurchase = null;
  }
}
