/*
 * Connects EnergyPayCRActivity's annotated view fields and its back-button handler to views found
 * under a root view, and releases them again in unbind. The constructor looks up each view by id
 * and assigns it to the activity; unbind clears every reference and throws if it is called a
 * second time.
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

public class EnergyPayCRActivity_ViewBinding implements Unbinder {
  private EnergyPayCRActivity target;

  private View titleBackView;

  @UiThread
  public EnergyPayCRActivity_ViewBinding(EnergyPayCRActivity target) {
    // With no root given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnergyPayCRActivity_ViewBinding(final EnergyPayCRActivity target, View source) {
    this.target = target;

    View view;
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.titleRightN = Utils.findRequiredViewAsType(source, R.id.title_right_notice, "field 'titleRightN'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    // title_back is kept only as a click source, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnergyPayCRActivity target = this.target;
    // A second unbind fails at once, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleRight = null;
    target.titleRightN = null;
    target.rvListView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
