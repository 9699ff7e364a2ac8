/*
 * Connects FocusFansActivity's three @BindView fields and its title_back click handler to views
 * under a root view, and undoes that in unbind. Each lookup is required, so a layout lacking an id
 * fails at bind time with the field name in the message. Back-button clicks pass through a
 * debouncing listener to the activity's onClick.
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

public class FocusFansActivity_ViewBinding implements Unbinder {
  private FocusFansActivity target;

  private View titleBackView;

  @UiThread
  public FocusFansActivity_ViewBinding(FocusFansActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusFansActivity_ViewBinding(final FocusFansActivity target, View source) {
    this.target = target;

    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFansActivity target = this.target;
    // A second unbind throws; otherwise the target is released and every bound field and the click
    // listener are cleared so no views stay referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.rvListView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
