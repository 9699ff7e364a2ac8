/*
 * Connects HSGroupMActivity's fields to the views in its layout and wires the title back button to
 * the activity's onClick. The constructor finds each id under the given root, checks its type and
 * assigns it. unbind reverses this by clearing the fields and detaching the back listener. The
 * exit and invite buttons are bound as fields only; their clicks are set up in the activity's
 * initListeners.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class HSGroupMActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private HSGroupMActivity target;

  /**
   * Kept so unbind can detach the listener from the back button, which has no field in the
   * activity.
   */
  private View viewTitleBack;

  @UiThread
  public HSGroupMActivity_ViewBinding(HSGroupMActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSGroupMActivity_ViewBinding(final HSGroupMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout. A layout change therefore fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.viewNeedOffsetView = view;
    view = Utils.findRequiredView(source, R.id.title_choose, "field 'titleChoose'");
    // castView throws IllegalStateException if the found view is not of the declared class.
    target.titleChoose = Utils.castView(view, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_user_Layout, "field 'groupUserLayout'");
    target.groupUserLayout = Utils.castView(view, R.id.group_user_Layout, "field 'groupUserLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_user_head, "field 'groupUserHead'");
    target.groupUserHead = Utils.castView(view, R.id.group_user_head, "field 'groupUserHead'", HeadPendantRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_user_name, "field 'groupUserName'");
    target.groupUserName = Utils.castView(view, R.id.group_user_name, "field 'groupUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_user_num, "field 'groupUserNum'");
    target.groupUserNum = Utils.castView(view, R.id.group_user_num, "field 'groupUserNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_user_list, "field 'groupUserList'");
    target.groupUserList = Utils.castView(view, R.id.group_user_list, "field 'groupUserList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exit_book_btn, "field 'exitBookBtn'");
    target.exitBookBtn = Utils.castView(view, R.id.exit_book_btn, "field 'exitBookBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_friend_btn, "field 'inviteFriendBtn'");
    target.inviteFriendBtn = Utils.castView(view, R.id.invite_friend_btn, "field 'inviteFriendBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // The debouncing listener ignores further taps until clicks are re-enabled on the main thread,
    // so a quick double tap enters onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSGroupMActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.groupUserLayout = null;
    target.groupUserHead = null;
    target.groupUserName = null;
    target.groupUserNum = null;
    target.groupUserList = null;
    target.exitBookBtn = null;
    target.inviteFriendBtn = null;

    // Removing the listener drops the closure's reference to the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
