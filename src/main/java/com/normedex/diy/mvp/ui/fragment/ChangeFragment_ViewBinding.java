/*
 * Binds the fragment's pager and tab strip fields to vp_change_item and rv_change_item_tab in the
 * inflated view; either one missing fails in findRequiredViewAsType. unbind nulls both fields and
 * drops the target, so calling it twice throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.BanViewPager;

public class ChangeFragment_ViewBinding implements Unbinder {
  private ChangeFragment target;

  @UiThread
  public ChangeFragment_ViewBinding(ChangeFragment target, View source) {
    this.target = target;

    target.vpChangeItem = Utils.findRequiredViewAsType(source, R.id.vp_change_item, "field 'vpChangeItem'", BanViewPager.class);
    target.rvChangeItemTab = Utils.findRequiredViewAsType(source, R.id.rv_change_item_tab, "field 'rvChangeItemTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpChangeItem = null;
    target.rvChangeItemTab = null;
  }
}
