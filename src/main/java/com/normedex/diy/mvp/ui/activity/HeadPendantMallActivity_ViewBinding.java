/*
 * Attaches the activity's annotated fields and click handler. The constructor looks up each
 * required view under the source view, casts it and stores it on the target. It also installs
 * debouncing listeners that forward clicks on the VIP image, the bottom bar and the back button to
 * target.onClick. unbind undoes this by clearing the target's fields and those listeners, and it
 * may run only once.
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
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class HeadPendantMallActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private HeadPendantMallActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View imageBecomeVipView;

  private View llBottomGetView;

  private View titleBackView;

  @UiThread
  public HeadPendantMallActivity_ViewBinding(HeadPendantMallActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPendantMallActivity_ViewBinding(final HeadPendantMallActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing, naming the field or method in its message, so
    // a layout without one of these ids fails at bind time.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vpTopicList = Utils.findRequiredViewAsType(source, R.id.vp_topic_list, "field 'vpTopicList'", ViewPager2.class);
    target.llVipDialog = Utils.findRequiredViewAsType(source, R.id.ll_vip_dialog, "field 'llVipDialog'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_become_vip, "field 'imageBecomeVip' and method 'onClick'");
    target.imageBecomeVip = Utils.castView(view, R.id.image_become_vip, "field 'imageBecomeVip'", ImageView.class);
    imageBecomeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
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
    // The back button is bound only for its click; no field on the target holds it.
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
    HeadPendantMallActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleRightImage = null;
    target.rvTab = null;
    target.vpTopicList = null;
    target.llVipDialog = null;
    target.imageBecomeVip = null;
    target.userHead = null;
    target.imageBottomMoney = null;
    target.tvBottomContent = null;
    target.llBottomGet = null;

    // Removing the listeners stops the three views from calling back into the activity after
    // unbind.
    imageBecomeVipView.setOnClickListener(null);
    imageBecomeVipView = null;
    llBottomGetView.setOnClickListener(null);
    llBottomGetView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
