/*
 * Butter Knife binding that fills the fragment's two list views from the inflated layout and
 * clears them on unbind. unbind nulls its target first, so a second call throws instead of
 * clearing twice.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

/**
 * Describe: UserPageFragment 绑定类
 */
public class UserPageFragment_ViewBinding implements Unbinder {
  private UserPageFragment target;

  @UiThread
  public UserPageFragment_ViewBinding(UserPageFragment target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is missing or has another type.
    target.rvListLayout = Utils.findRequiredViewAsType(source, R.id.rv_list_layout, "field 'rvListLayout'", LinearLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLayout = null;
    target.rvListView = null;
  }
}
