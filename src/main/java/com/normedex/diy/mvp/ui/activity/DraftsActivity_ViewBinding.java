/*
 * Connects DraftsActivity's annotated fields and its back-button handler to views. The constructor
 * finds each view by id under the given root, assigns the activity's fields, and attaches a
 * debounced click listener that forwards the clicked view to onClick(View). unbind clears the
 * fields and the listener and may run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

@SuppressWarnings("ALL")
public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View titleBackView;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, with the field name in the message.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The clicked view is passed through, which lets onClick compare its id with R.id.title_back,
    // and the debouncing drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DraftsActivity target = this.target;
    // target is nulled by the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.rvListView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
