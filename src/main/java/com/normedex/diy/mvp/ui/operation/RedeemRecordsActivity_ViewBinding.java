/*
 * Connects RedeemRecordsActivity's offset view, record list and back button, and undoes this on
 * unbind. The back view is kept here only so that its listener can be cleared. A second unbind
 * throws because target is already null.
 */
package com.normedex.diy.mvp.ui.operation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class RedeemRecordsActivity_ViewBinding implements Unbinder {
  private RedeemRecordsActivity target;

  private View titleBackBtn;

  @UiThread
  public RedeemRecordsActivity_ViewBinding(RedeemRecordsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RedeemRecordsActivity_ViewBinding(final RedeemRecordsActivity activity, View source) {
    this.target = activity;

    // Both lookups throw if the id is missing; the typed one also requires rv_list_view to be a
    // BSRecyclerViewLayout.
    activity.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    activity.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackBtn = view;
    // Repeat clicks that arrive before the previous click's reset are dropped, so a double tap
    // finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RedeemRecordsActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above.
    this.target = null;

    activity.viewNeedOffsetView = null;
    activity.rvListView = null;

    titleBackBtn.setOnClickListener(null);
    titleBackBtn = null;
  }
}
