/*
 * Binds the activity's view fields to views found by ID in a source hierarchy, and sends clicks on
 * the relate tab, the official tab and the back button to the activity's single onClick method.
 * Every lookup is required, so the constructor can only run once the layout is in place; a missing
 * ID or a wrong view type fails there. unbind clears the fields and click listeners, and may be
 * called only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class UserMailActivity_ViewBinding implements Unbinder {
  private UserMailActivity target;

  /**
   * Kept so unbind can detach this view's listener after the typed field on the activity has been
   * nulled.
   */
  private View relateView;

  private View officialView;

  private View backView;

  @UiThread
  public UserMailActivity_ViewBinding(UserMailActivity activity) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserMailActivity_ViewBinding(final UserMailActivity target, View source) {
    this.target = target;

    target.userMailImage = Utils.findRequiredViewAsType(source, R.id.user_mail_image, "field 'userMailImage'", ImageView.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.userMailBlack = Utils.findRequiredViewAsType(source, R.id.user_mail_black, "field 'userMailBlack'", ImageView.class);
    View view;
    // Fetched as a plain View first, so the same object fills the typed field and receives the
    // click listener; the description names both so a failure message points at each use.
    view = Utils.findRequiredView(source, R.id.user_mail_relate, "field 'userMailRelate' and method 'onClick'");
    target.userMailRelate = Utils.castView(view, R.id.user_mail_relate, "field 'userMailRelate'", TextView.class);
    relateView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive before it re-enables
    // itself, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_mail_official, "field 'userMailOfficial' and method 'onClick'");
    target.userMailOfficial = Utils.castView(view, R.id.user_mail_official, "field 'userMailOfficial'", TextView.class);
    officialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.userMailVp = Utils.findRequiredViewAsType(source, R.id.user_mail_vp, "field 'userMailVp'", ViewPager2.class);
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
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
    UserMailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMailImage = null;
    target.needOffsetView = null;
    target.userMailBlack = null;
    target.userMailRelate = null;
    target.userMailOfficial = null;
    target.userMailVp = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    relateView.setOnClickListener(null);
    relateView = null;
    officialView.setOnClickListener(null);
    officialView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
