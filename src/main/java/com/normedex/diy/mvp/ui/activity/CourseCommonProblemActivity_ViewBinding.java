/*
 * Binds CourseCommonProblemActivity's three views and its back-button click by id, and undoes that
 * binding again. The one-argument constructor searches the activity's decor view. unbind clears
 * the fields and the listener and may run only once per binding.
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

public class CourseCommonProblemActivity_ViewBinding implements Unbinder {
  private CourseCommonProblemActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener later.
   */
  private View view7f0809e6;

  @UiThread
  public CourseCommonProblemActivity_ViewBinding(CourseCommonProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommonProblemActivity_ViewBinding(final CourseCommonProblemActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, and the message names the
    // field it was meant for.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view7f0809e6 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so onClick, which finishes the activity, is not fired twice in a row.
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
    CourseCommonProblemActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.rvListView = null;

    view7f0809e6.setOnClickListener(null);
    view7f0809e6 = null;
  }
}
