/*
 * Looks up WarmChangeActivity's views by resource id, stores them in its fields, and sends clicks
 * on the money text and the back button to its onClick; unbind later undoes all of this. Each
 * lookup throws if the id is missing from the layout, so the constructor must run after the
 * activity's content view is set. The two clicked views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class WarmChangeActivity_ViewBinding implements Unbinder {
  private WarmChangeActivity target;

  private View viewTvMoney;

  private View viewTitleBack;

  @UiThread
  public WarmChangeActivity_ViewBinding(WarmChangeActivity target) {
    // The window's decor view is the search root, so every id below is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmChangeActivity_ViewBinding(final WarmChangeActivity target, View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // The found view is cast to TextView for the field and also gets a DebouncingOnClickListener,
    // which drops clicks that follow too closely on an earlier one. The raw view is kept in
    // viewTvMoney for unbind.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.warmContainer = Utils.findRequiredViewAsType(source, R.id.warm_container, "field 'warmContainer'", FrameLayout.class);
    target.warmRoleBtn = Utils.findRequiredViewAsType(source, R.id.warm_role_btn, "field 'warmRoleBtn'", ImageView.class);
    target.warmPetsBtn = Utils.findRequiredViewAsType(source, R.id.warm_pets_btn, "field 'warmPetsBtn'", ImageView.class);
    // title_back has no field on the activity, so only its listener is set and viewTitleBack is
    // its sole reference here.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    WarmChangeActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.needOffsetView = null;
    target.tvMoney = null;
    target.warmContainer = null;
    target.warmRoleBtn = null;
    target.warmPetsBtn = null;

    // The listeners are removed because each anonymous listener holds the activity through target.
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
