/*
 * Finds the list view of CAndAtFragment by id and assigns it to the fragment's field, and clears
 * that field on unbind. A missing or wrongly typed view throws during binding, and calling unbind
 * a second time throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class CAndAtFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CAndAtFragment target;

  @UiThread
  public CAndAtFragment_ViewBinding(CAndAtFragment target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CAndAtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
