/*
 * Attaches GoldFlowingWaterActivity's six @BindView fields and its title_back click handler to
 * views under a root view, and reverses this in unbind. Every id is a required lookup, so a layout
 * lacking any of them fails at bind time, naming the field, instead of leaving a null field to
 * fail later. Clicks on title_back go through a debouncing listener to the activity's onClick.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class GoldFlowingWaterActivity_ViewBinding implements Unbinder {
  private GoldFlowingWaterActivity target;

  private View titleBackView;

  @UiThread
  public GoldFlowingWaterActivity_ViewBinding(GoldFlowingWaterActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldFlowingWaterActivity_ViewBinding(final GoldFlowingWaterActivity target, View source) {
    this.target = target;

    // The order of these lookups is free; each one only assigns its own field.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBgLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLL'", LinearLayout.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleRightN = Utils.findRequiredViewAsType(source, R.id.title_right_notice, "field 'titleRightN'", TextView.class);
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
    GoldFlowingWaterActivity target = this.target;
    // A second unbind throws; otherwise the target is released first, then each bound field and
    // the back listener are cleared so the activity holds no views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.titleChoose = null;
    target.titleBgLL = null;
    target.viewNeedOffsetView = null;
    target.titleRight = null;
    target.titleRightN = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
