/*
 * Connects seven views of StudyConcentrationFActivity, among them two continue buttons and a
 * refresh view, to the activity's single onClick handler through ButterKnife debouncing listeners.
 * Only click wiring is done, and no activity fields are set. The seven view references are kept
 * solely so unbind can remove the listeners. The binding is single use: after unbind clears
 * target, a second call throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normedex.diy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyConcentrationFActivity_ViewBinding implements Unbinder {
  private StudyConcentrationFActivity target;

  private View ivReturnFriendView;

  private View ivOverFriendView;

  private View ivRefreshView;

  private View tvContinueLeftView;

  private View tvContinueRightView;

  private View rlStudyFriendView;

  private View rlRestFriendView;

  @UiThread
  public StudyConcentrationFActivity_ViewBinding(StudyConcentrationFActivity target) {
    // Binds against the window's decor view, so the layout must be in place before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyConcentrationFActivity_ViewBinding(final StudyConcentrationFActivity target,
      View source) {
    // Clicks are forwarded through the final constructor parameter, not this field. Nulling the
    // field in unbind therefore does not by itself stop clicks; clearing the listeners does.
    this.target = target;

    View view;
    // Every ID must exist in the layout. A missing one makes the lookup throw, naming onClick in
    // its message, instead of leaving a null view.
    view = Utils.findRequiredView(source, R.id.iv_return_friend, "method 'onClick'");
    ivReturnFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_over_friend, "method 'onClick'");
    ivOverFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    // The left and right continue views share the same handler, so onClick tells them apart by
    // view ID.
    view = Utils.findRequiredView(source, R.id.tv_continue_left, "method 'onClick'");
    tvContinueLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_right, "method 'onClick'");
    tvContinueRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study_friend, "method 'onClick'");
    rlStudyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rest_friend, "method 'onClick'");
    rlRestFriendView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed in the order they were added. Each anonymous listener captured the
    // activity, so skipping any would leave the activity referenced from that view.
    ivReturnFriendView.setOnClickListener(null);
    ivReturnFriendView = null;
    ivOverFriendView.setOnClickListener(null);
    ivOverFriendView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    tvContinueLeftView.setOnClickListener(null);
    tvContinueLeftView = null;
    tvContinueRightView.setOnClickListener(null);
    tvContinueRightView = null;
    rlStudyFriendView.setOnClickListener(null);
    rlStudyFriendView = null;
    rlRestFriendView.setOnClickListener(null);
    rlRestFriendView = null;
  }
}
