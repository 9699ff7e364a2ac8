/*
 * Binds the room activity's list, offset view, room layout and seat text to views found by id, and
 * routes taps on the seat text and the back button to the activity's onClick. Both listeners are
 * debounced, and the views carrying them are kept so unbind can detach them. Unbind clears the
 * activity fields and removes both listeners; a second call throws.
 */
package com.normedex.diy.mvp.ui.study;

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

public class StudyRoomActivity_ViewBinding implements Unbinder {
  private StudyRoomActivity target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view as target.tvSeat.
   */
  private View tvSeatView;

  private View titleBackView;

  @UiThread
  public StudyRoomActivity_ViewBinding(StudyRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyRoomActivity_ViewBinding(final StudyRoomActivity target, View source) {
    this.target = target;

    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.rlRoom = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rlRoom'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_seat, "field 'tvSeat' and method 'onClick'");
    target.tvSeat = Utils.castView(view, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    tvSeatView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets a click handler but no field on the activity.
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
    StudyRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListView = null;
    target.needOffsetView = null;
    target.rlRoom = null;
    target.tvSeat = null;

    // Detaching listeners stops the views from keeping the activity alive through the anonymous
    // listeners.
    tvSeatView.setOnClickListener(null);
    tvSeatView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
