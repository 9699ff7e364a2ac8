/*
 * Binds PointListActivity's views through ButterKnife. The constructor looks up four required
 * views by ID, casts them to their field types, and routes title_back clicks to the activity's
 * onClick through a debouncing listener. unbind undoes all of this once, nulling the fields and
 * detaching the click listener.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointListActivity_ViewBinding implements Unbinder {
  private PointListActivity target;

  private View titleBackView;

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointListActivity_ViewBinding(final PointListActivity target, View source) {
    this.target = target;

    View view;
    target.pointsTopImage = Utils.findRequiredViewAsType(source, R.id.points_top_image, "field 'pointsTopImage'", ImageView.class);
    target.pointsNum = Utils.findRequiredViewAsType(source, R.id.points_num, "field 'pointsNum'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsTopImage = null;
    target.pointsNum = null;
    target.rvListView = null;
    target.needOffsetView = null;

    // Removing the listener releases the anonymous class that holds the activity, so the view no
    // longer refers to it.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
