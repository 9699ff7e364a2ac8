/*
 * Binds rvListView of a DressUpListFragment to R.id.rv_list_view in the given root view, and
 * clears that field on unbind.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class DressUpListFragment_ViewBinding implements Unbinder {
  private DressUpListFragment target;

  public DressUpListFragment_ViewBinding(DressUpListFragment target, View source) {
    this.target = target;

    // Fails with an exception when the root has no such id or the view is not a
    // BSRecyclerViewLayout.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  public void unbind() {
    DressUpListFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
