/*
 * Connects HSNoticeDetailActivity's fields, including the sender header widget, to views found by
 * id under a source view, and routes title_back clicks to the activity's onClick. unbind clears
 * the fields and the listener and may run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class HSNoticeDetailActivity_ViewBinding implements Unbinder {
  private HSNoticeDetailActivity target;

  /**
   * Held so unbind can remove the back button's listener.
   */
  private View titleBackView;

  @UiThread
  public HSNoticeDetailActivity_ViewBinding(HSNoticeDetailActivity target) {
    // Searches from the window's decor view, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSNoticeDetailActivity_ViewBinding(final HSNoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleDel = Utils.findRequiredViewAsType(source, R.id.title_del, "field 'titleDel'", ImageView.class);
    // The typed lookup throws if the view with this id is not a HeadPendantRelativeLayout.
    target.handShareHead = Utils.findRequiredViewAsType(source, R.id.hand_share_head, "field 'handShareHead'", HeadPendantRelativeLayout.class);
    target.handShareName = Utils.findRequiredViewAsType(source, R.id.hand_share_name, "field 'handShareName'", TextView.class);
    target.handShareTime = Utils.findRequiredViewAsType(source, R.id.hand_share_time, "field 'handShareTime'", TextView.class);
    target.handShareContent = Utils.findRequiredViewAsType(source, R.id.hand_share_content, "field 'handShareContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Repeated taps that reach the back button before the debouncer re-enables are ignored, so
    // finishing is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSNoticeDetailActivity bound = target;
    // target is null only after an earlier unbind, so a repeat call throws.
    if (bound == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bound.viewNeedOffsetView = null;
    bound.titleChoose = null;
    bound.titleDel = null;
    bound.handShareHead = null;
    bound.handShareName = null;
    bound.handShareTime = null;
    bound.handShareContent = null;

    // Removing the listener stops a retained view from calling back into the finished activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
