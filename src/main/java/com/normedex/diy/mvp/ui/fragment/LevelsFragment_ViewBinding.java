/*
 * Binds rvReward and srlLayout from the inflated layout by id and sets both back to null on
 * unbind. The fragment's showRewards null-checks srlLayout for that reason. A missing or wrongly
 * typed view fails during construction.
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

public class LevelsFragment_ViewBinding implements Unbinder {
  private LevelsFragment target;

  @UiThread
  public LevelsFragment_ViewBinding(LevelsFragment target, View source) {
    this.target = target;

    target.rvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'rvReward'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReward = null;
    target.srlLayout = null;
  }
}
