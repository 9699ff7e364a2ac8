/*
 * Binds the list, offset view and seat text of StudyRoomFActivity to views found by id, and sends
 * taps on the seat text and the back button to the activity's onClick. Both clicks go through
 * debounced listeners. The views carrying them are stored so unbind can detach them. This is the
 * same set as the room activity minus the room layout.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class StudyRoomFActivity_ViewBinding implements Unbinder {
  private StudyRoomFActivity target;

  /**
   * Same view as target.tvSeat, held here so its listener can be removed on unbind.
   */
  private View tvSeatView;

  private View titleBackView;

  @UiThread
  public StudyRoomFActivity_ViewBinding(StudyRoomFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRoomFActivity_ViewBinding(final StudyRoomFActivity target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_seat, "field 'tvSeat' and method 'onClick'");
    target.tvSeat = Utils.castView(view, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    tvSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back button: click only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRoomFActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.needOffsetView = null;
    target.tvSeat = null;

    // Both listeners are removed because each holds the activity, which would otherwise outlive
    // the binding.
    tvSeatView.setOnClickListener(null);
    tvSeatView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
