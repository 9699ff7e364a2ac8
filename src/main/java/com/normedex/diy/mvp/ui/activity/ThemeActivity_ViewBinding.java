/*
 * Connects ThemeActivity's annotated fields and click handler to its layout views. The constructor
 * finds each view by id and casts it to the field's type. It gives the owned label, the
 * purchasable label and the back button debouncing listeners that all forward to the activity's
 * onClick. unbind clears those fields and listeners and can run only once per binding.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class ThemeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private ThemeActivity target;

  /**
   * Views whose click listeners unbind must remove; the back button has no field of its own in the
   * activity.
   */
  private View userThemeView;

  private View buyThemeView;

  private View titleBackView;

  @UiThread
  public ThemeActivity_ViewBinding(ThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must keep these ids.
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.themeVp = Utils.findRequiredViewAsType(source, R.id.theme_vp, "field 'themeVp'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_theme, "field 'userTheme' and method 'onClick'");
    target.userTheme = Utils.castView(view, R.id.user_theme, "field 'userTheme'", TextView.class);
    userThemeView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_theme, "field 'buyTheme' and method 'onClick'");
    target.buyTheme = Utils.castView(view, R.id.buy_theme, "field 'buyTheme'", TextView.class);
    buyThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up as a plain View with no cast, because the field is declared as View.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // Only the listener is bound for back; the view is held so unbind can clear it.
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
    ThemeActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userGoldNum = null;
    target.themeVp = null;
    target.userTheme = null;
    target.buyTheme = null;
    target.needOffsetView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    userThemeView.setOnClickListener(null);
    userThemeView = null;
    buyThemeView.setOnClickListener(null);
    buyThemeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
