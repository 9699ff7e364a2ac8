/*
 * Binds the fragment's rvListView to the rv_list_view child of the given view, failing if that
 * child is missing or has another type, and clears the field on unbind. A second unbind throws,
 * because the first one nulls the target.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class ThemeListFragment_ViewBinding implements Unbinder {
  private ThemeListFragment target;

  public ThemeListFragment_ViewBinding(ThemeListFragment target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  public void unbind() {
    ThemeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
