/*
 * Binds SetNSettingsActivity's offset view, title views and eight notice toggle fields by id, and
 * routes back-button clicks to the activity's onClick. The toggles are bound as fields only, and
 * the activity sets their click handling itself. unbind nulls every field it set, removes the back
 * listener and makes a second unbind throw.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class SetNSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, so a repeated call is rejected.
   */
  private SetNSettingsActivity target;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can
   * detach its listener.
   */
  private View titleBackView;

  /**
   * Looks views up under the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public SetNSettingsActivity_ViewBinding(SetNSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNSettingsActivity_ViewBinding(final SetNSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
    target.agreeCollectBtn = Utils.findRequiredViewAsType(source, R.id.agree_collect_btn, "field 'agreeCollectBtn'", TextView.class);
    target.addFansBtn = Utils.findRequiredViewAsType(source, R.id.add_fans_btn, "field 'addFansBtn'", TextView.class);
    target.commentAtBtn = Utils.findRequiredViewAsType(source, R.id.comment_at_btn, "field 'commentAtBtn'", TextView.class);
    target.homeLeaveBtn = Utils.findRequiredViewAsType(source, R.id.home_leave_btn, "field 'homeLeaveBtn'", TextView.class);
    target.systemMsgBtn = Utils.findRequiredViewAsType(source, R.id.system_msg_btn, "field 'systemMsgBtn'", TextView.class);
    target.imNoticeBtn = Utils.findRequiredViewAsType(source, R.id.im_notice_btn, "field 'imNoticeBtn'", TextView.class);
    target.relationshipBindBtn = Utils.findRequiredViewAsType(source, R.id.relationship_bind_btn, "field 'relationshipBindBtn'", TextView.class);
    target.officialMailBtn = Utils.findRequiredViewAsType(source, R.id.official_mail_btn, "field 'officialMailBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // Debounced, so extra taps that arrive before the first one is handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Removes only the back listener this binding set. The toggle listeners added by the activity
   * are left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetNSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleBGLL = null;
    target.agreeCollectBtn = null;
    target.addFansBtn = null;
    target.commentAtBtn = null;
    target.homeLeaveBtn = null;
    target.systemMsgBtn = null;
    target.imNoticeBtn = null;
    target.relationshipBindBtn = null;
    target.officialMailBtn = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
