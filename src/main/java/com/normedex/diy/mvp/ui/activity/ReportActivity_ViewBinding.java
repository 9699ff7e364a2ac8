/*
 * Binds ReportActivity's four view fields from its layout and routes clicks on the back and
 * confirm buttons, which have no fields of their own, to target.onClick through debouncing
 * listeners. unbind clears the fields and the listeners and throws if it is called a second time.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0809e6;

  private View view7f08086f;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The root is the window decor view, so every id is searched across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View view) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // missing or the view has the wrong type.
    target.viewNeedOffsetView = Utils.findRequiredView(view, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(view, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.reportList = Utils.findRequiredViewAsType(view, R.id.report_list, "field 'reportList'", RecyclerView.class);
    target.reportImageList = Utils.findRequiredViewAsType(view, R.id.report_images_list, "field 'reportImageList'", RecyclerView.class);
    View view1 = Utils.findRequiredView(view, R.id.title_back, "method 'onClick'");
    this.view7f0809e6 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.report_sure, "method 'onClick'");
    // Keeping this reference is what lets unbind detach the confirm button's listener later.
    this.view7f08086f = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.reportList = null;
    target.reportImageList = null;

    // Listeners are detached so the views stop referencing the activity through the anonymous
    // classes.
    this.view7f0809e6.setOnClickListener(null);
    this.view7f0809e6 = null;
    this.view7f08086f.setOnClickListener(null);
    this.view7f08086f = null;
  }
}
