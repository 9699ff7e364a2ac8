/*
 * Binds the fragment's rvListView field to rv_list_view in the inflated view, failing through
 * findRequiredViewAsType if it is absent. unbind nulls the field and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class ChangeChildFragment_ViewBinding implements Unbinder {
  private ChangeChildFragment target;

  @UiThread
  public ChangeChildFragment_ViewBinding(ChangeChildFragment target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
