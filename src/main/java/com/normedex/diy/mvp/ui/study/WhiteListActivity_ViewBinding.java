/*
 * Connects WhiteListActivity's three view fields, sends clicks on the VIP label and the back
 * button to its onClick(View), and undoes both in unbind.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.normedex.diy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WhiteListActivity_ViewBinding implements Unbinder {
  private WhiteListActivity target;

  private View tvVipView;

  private View titleBackView;

  @UiThread
  public WhiteListActivity_ViewBinding(WhiteListActivity target) {
    // Given only the activity, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhiteListActivity_ViewBinding(final WhiteListActivity target, View source) {
    this.target = target;

    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    View view;
    // tv_vip is both a field and a click target, so it is found once, cast to TextView, and kept
    // in tvVipView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    // Both listeners pass the clicked view so onClick can switch on its id; debouncing drops a
    // repeat click that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WhiteListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.tvVip = null;
    target.appList = null;

    // Removing the listeners stops the views from holding the activity.
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
