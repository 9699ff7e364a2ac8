/*
 * Connects JournalDetailActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id under the given root and assigns the fields. Each of the
 * five clickable views gets a listener that forwards to the activity's onClick, and those views
 * are also kept in their own fields so that unbind can detach the listeners. unbind clears
 * everything it set and may run only once.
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
import com.normedex.diy.widget.CircleImageView;
import com.normedex.diy.widget.RoundishImageView;

public class JournalDetailActivity_ViewBinding implements Unbinder {
  private JournalDetailActivity target;

  private View collBtnView;

  private View userHeadView;

  private View userNameView;

  private View titleBackView;

  private View useBtnView;

  @UiThread
  public JournalDetailActivity_ViewBinding(JournalDetailActivity target) {
    // The window's decor view is the root that is searched, so every id must be present somewhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalDetailActivity_ViewBinding(final JournalDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and names the field in its message, so a layout
    // lacking any of these views fails at bind time rather than on first use.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.journalImage = Utils.findRequiredViewAsType(source, R.id.journal_image, "field 'journalImage'", RoundishImageView.class);
    view = Utils.findRequiredView(source, R.id.journal_coll_btn, "field 'journalCollBtn' and method 'onClick'");
    target.journalCollBtn = Utils.castView(view, R.id.journal_coll_btn, "field 'journalCollBtn'", TextView.class);
    collBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, which is posted
    // to the main thread, has run. Quick double taps therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.journalFrom = Utils.findRequiredViewAsType(source, R.id.journal_from, "field 'journalFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.journal_user_head, "field 'journalUserHead' and method 'onClick'");
    target.journalUserHead = Utils.castView(view, R.id.journal_user_head, "field 'journalUserHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journal_user_name, "field 'journalUserName' and method 'onClick'");
    target.journalUserName = Utils.castView(view, R.id.journal_user_name, "field 'journalUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and use buttons have no field in the activity, so their views are held only here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journal_use_btn, "method 'onClick'");
    useBtnView = view;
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
    JournalDetailActivity target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.journalImage = null;
    target.journalCollBtn = null;
    target.journalFrom = null;
    target.journalUserHead = null;
    target.journalUserName = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    collBtnView.setOnClickListener(null);
    collBtnView = null;
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    useBtnView.setOnClickListener(null);
    useBtnView = null;
  }
}
