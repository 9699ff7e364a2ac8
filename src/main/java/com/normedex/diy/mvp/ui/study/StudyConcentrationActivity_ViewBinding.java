/*
 * Wires six views of StudyConcentrationActivity to the activity's single onClick method through
 * ButterKnife, so onClick has to tell the views apart by ID. No fields on the activity are
 * assigned. The binding keeps its own references to the six views only so unbind can detach their
 * listeners, and a call to unbind after the first throws.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normedex.diy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudyConcentrationActivity_ViewBinding implements Unbinder {
  private StudyConcentrationActivity target;

  private View ivReturnView;

  private View ivSwitchoverView;

  private View ivOverView;

  private View tvContinueView;

  private View rlStudyView;

  private View rlRestView;

  @UiThread
  public StudyConcentrationActivity_ViewBinding(StudyConcentrationActivity target) {
    // Looks the views up from the window's decor view, which needs the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyConcentrationActivity_ViewBinding(final StudyConcentrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is absent from the layout instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClick'");
    ivReturnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switchover, "method 'onClick'");
    ivSwitchoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_over, "method 'onClick'");
    ivOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study, "method 'onClick'");
    rlStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rest, "method 'onClick'");
    rlRestView = view;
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
    // Each listener holds the activity, so all six must be cleared. The activity reference is
    // nulled first, which is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivSwitchoverView.setOnClickListener(null);
    ivSwitchoverView = null;
    ivOverView.setOnClickListener(null);
    ivOverView = null;
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    rlStudyView.setOnClickListener(null);
    rlStudyView = null;
    rlRestView.setOnClickListener(null);
    rlRestView = null;
  }
}
