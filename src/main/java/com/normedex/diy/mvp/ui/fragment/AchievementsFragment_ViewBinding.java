/*
 * Finds the two views of AchievementsFragment by id in its inflated layout and assigns them to the
 * fragment's fields, then clears them again on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type, so the layout must contain both views. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.MSwipeRefreshLayout;

public class AchievementsFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards marks the bindings as cleared.
   */
  private AchievementsFragment target;

  @UiThread
  public AchievementsFragment_ViewBinding(AchievementsFragment target, View source) {
    this.target = target;

    target.rvAchievements = Utils.findRequiredViewAsType(source, R.id.rv_achievements, "field 'rvAchievements'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchievementsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAchievements = null;
    target.srlLayout = null;
  }
}
