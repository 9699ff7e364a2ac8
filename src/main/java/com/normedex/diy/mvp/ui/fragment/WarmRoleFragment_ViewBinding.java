/*
 * Butter Knife binding for the role screen, following the same pattern as the pets binding. Twelve
 * views are found by id in the inflated layout and assigned to the target fragment's fields, and
 * unbind nulls all of them. After the first unbind the stored target is null, so a repeat call
 * throws. Both entry points are annotated for the UI thread.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class WarmRoleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so the bindings can be released only once.
   */
  private WarmRoleFragment target;

  @UiThread
  public WarmRoleFragment_ViewBinding(WarmRoleFragment target, View source) {
    this.target = target;

    target.fragmentRoleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_role_layout, "field 'fragmentRoleLayout'", RelativeLayout.class);
    // Looked up without a type, so it stays a plain View; the remaining lookups fail if the found
    // view is not of the stated class.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.roleTopBg = Utils.findRequiredViewAsType(source, R.id.role_top_bg, "field 'roleTopBg'", RelativeLayout.class);
    target.titleComplete = Utils.findRequiredViewAsType(source, R.id.title_complete, "field 'titleComplete'", TextView.class);
    target.roleImageRevoke = Utils.findRequiredViewAsType(source, R.id.role_image_revoke, "field 'roleImageRevoke'", ImageView.class);
    target.roleImageReduction = Utils.findRequiredViewAsType(source, R.id.role_image_reduction, "field 'roleImageReduction'", ImageView.class);
    target.roleImageReset = Utils.findRequiredViewAsType(source, R.id.role_image_reset, "field 'roleImageReset'", ImageView.class);
    target.roleChangeTab = Utils.findRequiredViewAsType(source, R.id.role_change_tab, "field 'roleChangeTab'", RecyclerView.class);
    target.roleChangeVp = Utils.findRequiredViewAsType(source, R.id.role_change_vp, "field 'roleChangeVp'", ViewPager2.class);
    target.imageWarmChange = Utils.findRequiredViewAsType(source, R.id.image_warm_change, "field 'imageWarmChange'", ImageView.class);
    target.roleWarmChange = Utils.findRequiredViewAsType(source, R.id.role_warm_change, "field 'roleWarmChange'", FrameLayout.class);
    target.llFunctionBtn = Utils.findRequiredViewAsType(source, R.id.ll_function_btn, "field 'llFunctionBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmRoleFragment target = this.target;
    // Throws if unbind already ran, instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the fragment no longer shows them.
    target.fragmentRoleLayout = null;
    target.needOffsetView = null;
    target.roleTopBg = null;
    target.titleComplete = null;
    target.roleImageRevoke = null;
    target.roleImageReduction = null;
    target.roleImageReset = null;
    target.roleChangeTab = null;
    target.roleChangeVp = null;
    target.imageWarmChange = null;
    target.roleWarmChange = null;
    target.llFunctionBtn = null;
  }
}
