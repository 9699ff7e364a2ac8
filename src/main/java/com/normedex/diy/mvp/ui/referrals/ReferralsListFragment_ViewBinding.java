/*
 * Binds the fragment's single list view by id and clears it again in unbind. A missing or wrongly
 * typed view throws during binding, and a second unbind throws.
 */
package com.normedex.diy.mvp.ui.referrals;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class ReferralsListFragment_ViewBinding implements Unbinder {
  private ReferralsListFragment fragment;

  @UiThread
  public ReferralsListFragment_ViewBinding(ReferralsListFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsListFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this reference first makes a repeated unbind fail at the null check.
    this.fragment = null;

    fragment.rvListView = null;
  }
}
