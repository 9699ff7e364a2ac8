/*
 * Binds seventeen view fields of ExclusiveDressActivity to views found under a root view, routes
 * clicks from six views to the activity's onClick, and undoes all of it in unbind. A view that is
 * both a field and a click source is looked up once with findRequiredView and then cast with
 * castView. The raw view is also kept in a private field so its listener can be removed later.
 * Each listener passes the clicked view to the same onClick method. unbind may run once: it nulls
 * the fields, detaches each listener and drops the stored views.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

public class ExclusiveDressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private ExclusiveDressActivity target;

  /**
   * The six private View fields keep the click sources so unbind can detach their listeners,
   * including title_back, which has no activity field.
   */
  private View imageBecomeVipView;

  private View exclusiveDressHeadView;

  private View exclusiveDressSpatialView;

  private View userGoldNumView;

  private View llBottomGetView;

  private View titleBackView;

  @UiThread
  public ExclusiveDressActivity_ViewBinding(ExclusiveDressActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExclusiveDressActivity_ViewBinding(final ExclusiveDressActivity target, View source) {
    this.target = target;

    View view;
    target.exclusiveDressTopBg = Utils.findRequiredViewAsType(source, R.id.exclusive_dress_top_bg, "field 'exclusiveDressTopBg'", ImageView.class);
    target.becomeVipLayout = Utils.findRequiredViewAsType(source, R.id.become_vip_layout, "field 'becomeVipLayout'", RelativeLayout.class);
    // The description names both the field and the method, so the error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.image_become_vip, "field 'imageBecomeVip' and method 'onClick'");
    // castView checks that the found view is an ImageView and fails with the field name if it is
    // not.
    target.imageBecomeVip = Utils.castView(view, R.id.image_become_vip, "field 'imageBecomeVip'", ImageView.class);
    imageBecomeVipView = view;
    // After a click the debouncing listener ignores further clicks until the main thread
    // re-enables it, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusive_dress_head, "field 'exclusiveDressHead' and method 'onClick'");
    target.exclusiveDressHead = Utils.castView(view, R.id.exclusive_dress_head, "field 'exclusiveDressHead'", TextView.class);
    exclusiveDressHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusive_dress_spatial, "field 'exclusiveDressSpatial' and method 'onClick'");
    target.exclusiveDressSpatial = Utils.castView(view, R.id.exclusive_dress_spatial, "field 'exclusiveDressSpatial'", TextView.class);
    exclusiveDressSpatialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.appbarTopLayout = Utils.findRequiredViewAsType(source, R.id.appbar_top_layout, "field 'appbarTopLayout'", RelativeLayout.class);
    target.userPageVp = Utils.findRequiredViewAsType(source, R.id.user_page_vp, "field 'userPageVp'", ViewPager2.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
    // needOffsetView is bound as a plain View, so no cast is made.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_gold_num, "field 'userGoldNum' and method 'onClick'");
    target.userGoldNum = Utils.castView(view, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    userGoldNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRightMy = Utils.findRequiredViewAsType(source, R.id.title_right_my, "field 'titleRightMy'", ImageView.class);
    target.imageBottomMoney = Utils.findRequiredViewAsType(source, R.id.image_bottom_money, "field 'imageBottomMoney'", ImageView.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_get, "field 'llBottomGet' and method 'onClick'");
    target.llBottomGet = Utils.castView(view, R.id.ll_bottom_get, "field 'llBottomGet'", LinearLayout.class);
    llBottomGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    // title_back has no field; the view is kept only in titleBackView for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    ExclusiveDressActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of the bound layout.
    target.exclusiveDressTopBg = null;
    target.becomeVipLayout = null;
    target.imageBecomeVip = null;
    target.exclusiveDressHead = null;
    target.exclusiveDressSpatial = null;
    target.appbarLayout = null;
    target.appbarTopLayout = null;
    target.userPageVp = null;
    target.srlLayout = null;
    target.needOffsetView = null;
    target.titleChoose = null;
    target.userGoldNum = null;
    target.titleRightMy = null;
    target.imageBottomMoney = null;
    target.tvBottomContent = null;
    target.llBottomGet = null;
    target.userHead = null;

    // Each listener holds the activity through its target reference, so the listener is removed
    // before the stored view is dropped.
    imageBecomeVipView.setOnClickListener(null);
    imageBecomeVipView = null;
    exclusiveDressHeadView.setOnClickListener(null);
    exclusiveDressHeadView = null;
    exclusiveDressSpatialView.setOnClickListener(null);
    exclusiveDressSpatialView = null;
    userGoldNumView.setOnClickListener(null);
    userGoldNumView = null;
    llBottomGetView.setOnClickListener(null);
    llBottomGetView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
