/*
 * Connects ChangeAvatarCorrelationActivity's two view fields and routes clicks on three more views
 * to its onClick. The back, pendant and change-head views get no field and are kept only so unbind
 * can remove their debouncing listeners. unbind nulls both fields and clears the listeners, and a
 * second call throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class ChangeAvatarCorrelationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the already-cleared marker.
   */
  private ChangeAvatarCorrelationActivity target;

  private View titleBackView;

  private View pendantView;

  private View headView;

  @UiThread
  public ChangeAvatarCorrelationActivity_ViewBinding(ChangeAvatarCorrelationActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAvatarCorrelationActivity_ViewBinding(final ChangeAvatarCorrelationActivity target,
      View source) {
    this.target = target;

    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    // findRequiredViewAsType throws if the view is missing or is not a HeadPendantRelativeLayout.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    View view;
    // The description names only the method, because these click targets have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Each debounced click forwards the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_change_pendant, "method 'onClick'");
    pendantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_change_head, "method 'onClick'");
    headView = view;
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
    ChangeAvatarCorrelationActivity target = this.target;
    // Guards against a second unbind, since the kept views are already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.userHead = null;

    // Removing the listeners keeps these views from holding references back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    pendantView.setOnClickListener(null);
    pendantView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
