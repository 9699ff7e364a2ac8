/*
 * Binds MessageBoardActivity's views by id and routes four clickable views to the activity's
 * single onClick method. needOffsetView is both stored in the activity and wired for clicks. The
 * close, input and notice views are kept only in this binding, so unbind can detach their
 * listeners later. unbind nulls the activity fields, removes all four listeners and throws if it
 * is called a second time.
 */
package com.normedex.diy.mvp.ui.homein;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class MessageBoardActivity_ViewBinding implements Unbinder {
  private MessageBoardActivity target;

  private View needOffsetView;

  private View closeButton;

  private View inputButton;

  private View noticeButton;

  @UiThread
  public MessageBoardActivity_ViewBinding(MessageBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageBoardActivity_ViewBinding(final MessageBoardActivity target, View source) {
    this.target = target;

    View view;
    // The lookup description names both the field and the click method, because this view fills a
    // field and also takes a listener.
    view = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView' and method 'onClick'");
    target.needOffsetView = view;
    needOffsetView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession before
    // passing a click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgBoardCL = Utils.findRequiredViewAsType(source, R.id.msg_board_cl, "field 'msgBoardCL'", ConstraintLayout.class);
    target.msgBoardTotalNum = Utils.findRequiredViewAsType(source, R.id.msg_board_total_num, "field 'msgBoardTotalNum'", TextView.class);
    target.msgBoardInputGroup = Utils.findRequiredViewAsType(source, R.id.msg_board_input_group, "field 'msgBoardInputGroup'", Group.class);
    target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_list_view, "field 'msgListView'", BSRecyclerViewLayout.class);
    // The close, input and notice views are not stored in the activity; the private fields here
    // are their only references.
    view = Utils.findRequiredView(source, R.id.msg_board_close, "method 'onClick'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_board_input, "method 'onClick'");
    inputButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_board_notice, "method 'onClick'");
    noticeButton = view;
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
    MessageBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.msgBoardCL = null;
    target.msgBoardTotalNum = null;
    target.msgBoardInputGroup = null;
    target.msgListView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    needOffsetView.setOnClickListener(null);
    needOffsetView = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    inputButton.setOnClickListener(null);
    inputButton = null;
    noticeButton.setOnClickListener(null);
    noticeButton = null;
  }
}
