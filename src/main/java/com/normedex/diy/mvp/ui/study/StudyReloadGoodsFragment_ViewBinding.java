/*
 * Binds the fragment's list layout field to the view with id rv_list_view under the given source
 * view, and nulls it again in unbind. Unlike the activity bindings there is no one-argument
 * constructor, so the caller must supply the fragment's inflated root view.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class StudyReloadGoodsFragment_ViewBinding implements Unbinder {
  private StudyReloadGoodsFragment target;

  @UiThread
  public StudyReloadGoodsFragment_ViewBinding(StudyReloadGoodsFragment target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReloadGoodsFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
