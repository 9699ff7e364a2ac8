/*
 * Connects five views of ThemeFragment's layout to its fields, and sends clicks on user_theme and
 * buy_theme to its onClick. unbind undoes both the field assignments and the click listeners.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  private ThemeFragment target;

  /**
   * Kept here so that unbind can detach the listener from this view.
   */
  private View userThemeClickView;

  private View buyThemeClickView;

  @UiThread
  public ThemeFragment_ViewBinding(final ThemeFragment target, View source) {
    this.target = target;

    View view;
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.themeVp = Utils.findRequiredViewAsType(source, R.id.theme_vp, "field 'themeVp'", ViewPager2.class);
    // One lookup serves both the userTheme field and the click wiring; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.user_theme, "field 'userTheme' and method 'onClick'");
    target.userTheme = Utils.castView(view, R.id.user_theme, "field 'userTheme'", TextView.class);
    userThemeClickView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_theme, "field 'buyTheme' and method 'onClick'");
    target.buyTheme = Utils.castView(view, R.id.buy_theme, "field 'buyTheme'", TextView.class);
    buyThemeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGoldNum = null;
    target.themeVp = null;
    target.userTheme = null;
    target.buyTheme = null;
    target.needOffsetView = null;

    // Removing the listeners means the views stop calling the fragment after unbinding, and the
    // views themselves are then released.
    userThemeClickView.setOnClickListener(null);
    userThemeClickView = null;
    buyThemeClickView.setOnClickListener(null);
    buyThemeClickView = null;
  }
}
