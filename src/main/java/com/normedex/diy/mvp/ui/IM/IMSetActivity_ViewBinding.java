/*
 * Connects IMSetActivity to its layout. The constructor looks up each bound view under a root view
 * and stores it in the activity's fields. It gives the five clickable views debounced listeners
 * that all forward to the activity's single onClick, which switches on the view id. The clickable
 * views are also kept here so unbind can detach their listeners after clearing the activity's
 * fields, and unbind may run only once.
 */
package com.normedex.diy.mvp.ui.IM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class IMSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private IMSetActivity target;

  /**
   * These view fields exist only so unbind can remove click listeners, including those on the
   * back, report and clear buttons, which have no field in the activity.
   */
  private View userFocusView;

  private View blockMessagesView;

  private View titleBackView;

  private View reportUserView;

  private View clearChatRecordsView;

  @UiThread
  public IMSetActivity_ViewBinding(IMSetActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMSetActivity_ViewBinding(final IMSetActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source; the quoted text names the
    // field or method for that error message.
    target.viewNeedOffsetView = butterknife.internal.Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBgLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBgLl'", LinearLayout.class);
    target.userHead = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // One lookup serves both the field and the click listener; castView checks that the view is a
    // TextView before assigning it.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.user_focus, "field 'userFocus' and method 'onClick'");
    target.userFocus = butterknife.internal.Utils.castView(view, R.id.user_focus, "field 'userFocus'", TextView.class);
    userFocusView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, then passes the view on to onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.block_messages_btn, "field 'blockMessagesBtn' and method 'onClick'");
    target.blockMessagesBtn = butterknife.internal.Utils.castView(view, R.id.block_messages_btn, "field 'blockMessagesBtn'", ImageView.class);
    blockMessagesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.report_user_btn, "method 'onClick'");
    reportUserView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.clear_chat_records, "method 'onClick'");
    clearChatRecordsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMSetActivity target = this.target;
    // A second unbind throws here instead of failing on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleBgLl = null;
    target.userHead = null;
    target.userName = null;
    target.userFocus = null;
    target.blockMessagesBtn = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    userFocusView.setOnClickListener(null);
    userFocusView = null;
    blockMessagesView.setOnClickListener(null);
    blockMessagesView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reportUserView.setOnClickListener(null);
    reportUserView = null;
    clearChatRecordsView.setOnClickListener(null);
    clearChatRecordsView = null;
  }
}
