/*
 * Connects MusicPopup's @BindView fields and its onClick handler to the views of the inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, and stores it in the target's package-visible fields. Clicks on
 * the buy button, the base layout and the close icon are routed to target.onClick through
 * debouncing listeners. The three clickable views are kept here only so unbind can detach their
 * listeners.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class MusicPopup_ViewBinding implements Unbinder {
  private MusicPopup target;

  private View buyDurationView;
  private View baseView;
  private View closeView;

  @UiThread
  public MusicPopup_ViewBinding(MusicPopup target) {
    // Uses the popup itself as the root the views are searched under.
    this(target, target);
  }

  @UiThread
  public MusicPopup_ViewBinding(final MusicPopup target, View source) {
    this.target = target;

    target.ivCd = Utils.findRequiredViewAsType(source, R.id.iv_cd, "field 'ivCd'", ImageView.class);
    target.tvCdName = Utils.findRequiredViewAsType(source, R.id.tv_cd_name, "field 'tvCdName'", TextView.class);
    target.tvCdDuration = Utils.findRequiredViewAsType(source, R.id.tv_cd_duration, "field 'tvCdDuration'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_buy_duration, "field 'tvBuyDuration' and method 'onClick'");
    target.tvBuyDuration = Utils.castView(view, R.id.tv_buy_duration, "field 'tvBuyDuration'", TextView.class);
    buyDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.whiteNoiseList = Utils.findRequiredViewAsType(source, R.id.whiteNoiseList, "field 'whiteNoiseList'", BSRecyclerViewLayout.class);
    target.llBgLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg_layout, "field 'llBgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_music_base, "field 'rlMusicBase' and method 'onClick'");
    target.rlMusicBase = Utils.castView(view, R.id.rl_music_base, "field 'rlMusicBase'", RelativeLayout.class);
    baseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon has no field in the popup, so only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    MusicPopup target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCd = null;
    target.tvCdName = null;
    target.tvCdDuration = null;
    target.tvBuyDuration = null;
    target.whiteNoiseList = null;
    target.llBgLayout = null;
    target.rlMusicBase = null;

    // Listeners are detached so the views no longer call back into the popup.
    buyDurationView.setOnClickListener(null);
    buyDurationView = null;
    baseView.setOnClickListener(null);
    baseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
