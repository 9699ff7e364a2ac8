/*
 * Links VisitorActivity's annotated view fields to views found in its layout and sends back-button
 * clicks to its onClick. The constructor looks up each view by id and assigns it. unbind clears
 * those fields and the click listener, and may only run once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class VisitorActivity_ViewBinding implements Unbinder {
  private VisitorActivity target;

  private View backView;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // Searches the activity's whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent, naming the field or method in the message.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.tvVisitorTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_total_number, "field 'tvVisitorTotalNumber'", TextView.class);
    target.tvVisitorTodayNumber = Utils.findRequiredViewAsType(source, R.id.tv_visitor_today_number, "field 'tvVisitorTodayNumber'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.tvVisitorTitle = Utils.findRequiredViewAsType(source, R.id.tv_visitor_title, "field 'tvVisitorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back view is kept so unbind can detach its listener.
    backView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.tvVisitorTotalNumber = null;
    target.tvVisitorTodayNumber = null;
    target.rvListView = null;
    target.tvVisitorTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
