/*
 * Butter Knife binding for the pets screen. The constructor looks up twelve views in the inflated
 * layout by id and stores each one in a field of the target fragment, and unbind sets every one of
 * them back to null. The target reference is dropped on the first unbind, so calling it again
 * throws. Both are marked to run on the UI thread.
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

public class WarmPetsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to reach the fields it must clear.
   */
  private WarmPetsFragment target;

  @UiThread
  public WarmPetsFragment_ViewBinding(WarmPetsFragment target, View source) {
    this.target = target;

    target.fragmentPetsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_pets_layout, "field 'fragmentPetsLayout'", RelativeLayout.class);
    // Kept as a plain View, so no class check is made; every other lookup here also checks the
    // view's class and fails if it differs.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleCompletePets = Utils.findRequiredViewAsType(source, R.id.title_complete_pets, "field 'titleCompletePets'", TextView.class);
    target.petsWarmChangeImage = Utils.findRequiredViewAsType(source, R.id.pets_warm_change_image, "field 'petsWarmChangeImage'", ImageView.class);
    target.petsWarmChange = Utils.findRequiredViewAsType(source, R.id.pets_warm_change, "field 'petsWarmChange'", FrameLayout.class);
    target.petsImageRevoke = Utils.findRequiredViewAsType(source, R.id.pets_image_revoke, "field 'petsImageRevoke'", ImageView.class);
    target.petsImageReduction = Utils.findRequiredViewAsType(source, R.id.pets_image_reduction, "field 'petsImageReduction'", ImageView.class);
    target.petsImageReset = Utils.findRequiredViewAsType(source, R.id.pets_image_reset, "field 'petsImageReset'", ImageView.class);
    target.petsFunctionBtn = Utils.findRequiredViewAsType(source, R.id.pets_function_btn, "field 'petsFunctionBtn'", LinearLayout.class);
    target.petsTopBg = Utils.findRequiredViewAsType(source, R.id.pets_top_bg, "field 'petsTopBg'", RelativeLayout.class);
    target.petsChangeTab = Utils.findRequiredViewAsType(source, R.id.pets_change_tab, "field 'petsChangeTab'", RecyclerView.class);
    target.petsChangeVp = Utils.findRequiredViewAsType(source, R.id.pets_change_vp, "field 'petsChangeVp'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmPetsFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views of a layout that is going away.
    target.fragmentPetsLayout = null;
    target.needOffsetView = null;
    target.titleCompletePets = null;
    target.petsWarmChangeImage = null;
    target.petsWarmChange = null;
    target.petsImageRevoke = null;
    target.petsImageReduction = null;
    target.petsImageReset = null;
    target.petsFunctionBtn = null;
    target.petsTopBg = null;
    target.petsChangeTab = null;
    target.petsChangeVp = null;
  }
}
