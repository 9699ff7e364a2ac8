/*
 * Connects StudyStreetActivity's four view fields and its back-button click to views found in a
 * layout, and undoes both in unbind.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyStreetActivity_ViewBinding implements Unbinder {
  private StudyStreetActivity target;

  private View titleBackView;

  @UiThread
  public StudyStreetActivity_ViewBinding(StudyStreetActivity target) {
    // Given only the activity, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyStreetActivity_ViewBinding(final StudyStreetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.llStreet = Utils.findRequiredViewAsType(source, R.id.ll_street, "field 'llStreet'", RelativeLayout.class);
    target.oneClickLearning = Utils.findRequiredViewAsType(source, R.id.one_click_learning, "field 'oneClickLearning'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    StudyStreetActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.needOffsetView = null;
    target.llStreet = null;
    target.oneClickLearning = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
