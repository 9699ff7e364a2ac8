/*
 * Links StudyStoreActivity's fields and back-button click to views found in a source view, and
 * unbind clears them again. The one-argument constructor uses the activity window's decor view as
 * that source. Each lookup throws, naming the field or method, when the view is missing or has the
 * wrong type.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class StudyStoreActivity_ViewBinding implements Unbinder {
  private StudyStoreActivity target;

  private View backView;

  @UiThread
  public StudyStoreActivity_ViewBinding(StudyStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyStoreActivity_ViewBinding(final StudyStoreActivity target, View source) {
    this.target = target;

    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.oneClickLearning = Utils.findRequiredViewAsType(source, R.id.one_click_learning, "field 'oneClickLearning'", TextView.class);
    // The back view is kept in a field so unbind can remove its listener; the debouncing listener
    // calls the activity's onClick.
    View view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyStoreActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.rlBackground = null;
    target.rvListView = null;
    target.oneClickLearning = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
