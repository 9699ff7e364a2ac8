/*
 * Connects a SpatialBGActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in one of the activity's fields. It also gives the gold-count text, the
 * bottom get row and the back button debounced click listeners, and all three call the activity's
 * onClick. The one-argument constructor uses the window's decor view as the root, so it only finds
 * views once the activity's content is in place. unbind clears everything the constructor set and
 * can succeed only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class SpatialBGActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private SpatialBGActivity target;

  /**
   * These three views are kept only so unbind can take their click listeners off again.
   */
  private View viewUserGoldNum;

  private View viewLlBottomGet;

  private View viewTitleBack;

  @UiThread
  public SpatialBGActivity_ViewBinding(SpatialBGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpatialBGActivity_ViewBinding(final SpatialBGActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the message names the
    // field. A layout lacking any of these views therefore fails at bind time instead of leaving a
    // null field.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // This view fills a field and also gets a click handler, so it is found once as a plain View
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.user_gold_num, "field 'userGoldNum' and method 'onClick'");
    target.userGoldNum = Utils.castView(view, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    viewUserGoldNum = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleRightMy = Utils.findRequiredViewAsType(source, R.id.title_right_my, "field 'titleRightMy'", ImageView.class);
    target.spatialMyTop = Utils.findRequiredViewAsType(source, R.id.spatial_my_top, "field 'spatialMyTop'", LinearLayout.class);
    target.spatialTop = Utils.findRequiredViewAsType(source, R.id.spatial_top, "field 'spatialTop'", ImageView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vpTopicList = Utils.findRequiredViewAsType(source, R.id.vp_topic_list, "field 'vpTopicList'", ViewPager2.class);
    target.imageBottomMoney = Utils.findRequiredViewAsType(source, R.id.image_bottom_money, "field 'imageBottomMoney'", ImageView.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_get, "field 'llBottomGet' and method 'onClick'");
    target.llBottomGet = Utils.castView(view, R.id.ll_bottom_get, "field 'llBottomGet'", LinearLayout.class);
    viewLlBottomGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpatialBGActivity target = this.target;
    // On a second call target is already null, so the call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.userGoldNum = null;
    target.titleChoose = null;
    target.titleRightMy = null;
    target.spatialMyTop = null;
    target.spatialTop = null;
    target.rvTab = null;
    target.vpTopicList = null;
    target.imageBottomMoney = null;
    target.tvBottomContent = null;
    target.llBottomGet = null;

    // Each listener holds the activity, so detaching them keeps the views from holding on to it
    // after unbinding.
    viewUserGoldNum.setOnClickListener(null);
    viewUserGoldNum = null;
    viewLlBottomGet.setOnClickListener(null);
    viewLlBottomGet = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
