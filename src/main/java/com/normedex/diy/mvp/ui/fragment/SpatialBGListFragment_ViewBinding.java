/*
 * Links SpatialBGListFragment's rvListView field to the rv_list_view view in its layout, and sets
 * the field back to null on unbind.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class SpatialBGListFragment_ViewBinding implements Unbinder {
  private SpatialBGListFragment target;

  @UiThread
  public SpatialBGListFragment_ViewBinding(SpatialBGListFragment target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpatialBGListFragment target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
