/*
 * Binds SetPrivateLetterActivity's offset view, title and two letter options by id, and sends
 * clicks on the two options and on the back button to the activity's onClick. The constructor does
 * the field lookups and the listener setup together. unbind undoes both and throws if it is called
 * again.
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

public class SetPrivateLetterActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which nulls it before clearing anything else, so any later call fails the
   * check.
   */
  private SetPrivateLetterActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners. The back view has no
   * field on the activity.
   */
  private View setPrivateLetterAllView;

  private View setPrivateLetterFollowView;

  private View titleBackView;

  /**
   * Uses the decor view as the lookup root, so the activity's content view must already be set.
   */
  @UiThread
  public SetPrivateLetterActivity_ViewBinding(SetPrivateLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPrivateLetterActivity_ViewBinding(final SetPrivateLetterActivity target, View source) {
    this.target = target;

    View view;
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    // Found as a View and cast afterwards, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.set_private_letter_all, "field 'setPrivateLetterAll' and method 'onClick'");
    target.setPrivateLetterAll = Utils.castView(view, R.id.set_private_letter_all, "field 'setPrivateLetterAll'", TextView.class);
    setPrivateLetterAllView = view;
    // ButterKnife's debouncing listener drops taps that arrive before the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_private_letter_follow, "field 'setPrivateLetterFollow' and method 'onClick'");
    target.setPrivateLetterFollow = Utils.castView(view, R.id.set_private_letter_follow, "field 'setPrivateLetterFollow'", TextView.class);
    setPrivateLetterFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the four activity fields and then removes all three click listeners, each through the
   * reference stored in this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetPrivateLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.setPrivateLetterAll = null;
    target.setPrivateLetterFollow = null;

    setPrivateLetterAllView.setOnClickListener(null);
    setPrivateLetterAllView = null;
    setPrivateLetterFollowView.setOnClickListener(null);
    setPrivateLetterFollowView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
