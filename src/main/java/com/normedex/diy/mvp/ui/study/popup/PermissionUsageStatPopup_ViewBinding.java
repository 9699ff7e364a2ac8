/*
 * Fills PermissionUsageStatPopup's banner and indicator fields from the layout and routes clicks
 * on the agree button and the outer layout to its onClick through debouncing listeners; unbind
 * clears the fields and detaches those listeners.
 */
package com.normedex.diy.mvp.ui.study.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class PermissionUsageStatPopup_ViewBinding implements Unbinder {
  private PermissionUsageStatPopup target;

  private View agreeView;
  private View layoutView;

  @UiThread
  public PermissionUsageStatPopup_ViewBinding(PermissionUsageStatPopup target) {
    // Searches for the views under the popup itself.
    this(target, target);
  }

  @UiThread
  public PermissionUsageStatPopup_ViewBinding(final PermissionUsageStatPopup target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ci = Utils.findRequiredViewAsType(source, R.id.ci, "field 'ci'", CircleIndicator.class);
    View view;
    // The agree button and outer layout have no fields in the popup, so the views are kept here
    // only to remove their listeners later.
    view = Utils.findRequiredView(source, R.id.btn_Agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onClick'");
    layoutView = view;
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
    PermissionUsageStatPopup target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ci = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
