/*
 * Wires HSNoticeAddActivity's view fields to views found by id under a source view, and sends
 * title_back clicks to the activity's onClick. unbind undoes this once, nulling each field and
 * removing the click listener.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class HSNoticeAddActivity_ViewBinding implements Unbinder {
  private HSNoticeAddActivity target;

  /**
   * Kept so unbind can detach the click listener it sets.
   */
  private View titleBackView;

  @UiThread
  public HSNoticeAddActivity_ViewBinding(HSNoticeAddActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSNoticeAddActivity_ViewBinding(final HSNoticeAddActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is absent, and the message names the field from the
    // description string.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleDel = Utils.findRequiredViewAsType(source, R.id.title_del, "field 'titleDel'", ImageView.class);
    target.noticeInputContent = Utils.findRequiredViewAsType(source, R.id.notice_input_content, "field 'noticeInputContent'", EditText.class);
    target.noticeInputNum = Utils.findRequiredViewAsType(source, R.id.notice_input_num, "field 'noticeInputNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been released,
    // so a fast double tap on back runs onClick once.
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
    HSNoticeAddActivity bound = target;
    // A second unbind finds target null and throws.
    if (bound == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bound.viewNeedOffsetView = null;
    bound.titleChoose = null;
    bound.titleDel = null;
    bound.noticeInputContent = null;
    bound.noticeInputNum = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
