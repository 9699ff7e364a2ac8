/*
 * Binds the fragment's single list view from the given root and clears it again on unbind. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package com.normedex.diy.mvp.ui.examine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

/**
 * 审核列表
 */
public class ExamineListFragment_ViewBinding implements Unbinder {
  private ExamineListFragment target;

  @UiThread
  public ExamineListFragment_ViewBinding(ExamineListFragment target, View source) {
    this.target = target;

    // Throws if the root lacks this id or if the view found is not a BSRecyclerViewLayout.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
  }
}
