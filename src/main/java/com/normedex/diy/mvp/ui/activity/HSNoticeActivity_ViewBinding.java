/*
 * Connects HSNoticeActivity's fields to its layout and sends title back clicks to its onClick.
 * title_del is bound only as a field, so its click behaviour comes from the activity. unbind
 * clears the fields and detaches the back listener, and a second unbind throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class HSNoticeActivity_ViewBinding implements Unbinder {
  private HSNoticeActivity target;

  private View viewTitleBack;

  @UiThread
  public HSNoticeActivity_ViewBinding(HSNoticeActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSNoticeActivity_ViewBinding(final HSNoticeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so layout mismatches surface at
    // bind time.
    view = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.viewNeedOffsetView = view;
    view = Utils.findRequiredView(source, R.id.title_choose, "field 'titleChoose'");
    target.titleChoose = Utils.castView(view, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_del, "field 'titleDel'");
    target.titleDel = Utils.castView(view, R.id.title_del, "field 'titleDel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_list_view, "field 'rvListView'");
    target.rvListView = Utils.castView(view, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener ignores a repeat tap until clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleDel = null;
    target.rvListView = null;

    // Removing the listener drops the closure's reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
