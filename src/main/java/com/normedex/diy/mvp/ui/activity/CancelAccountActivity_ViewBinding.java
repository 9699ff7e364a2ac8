/*
 * Connects CancelAccountActivity's annotated fields to views in its layout and sends clicks on
 * four of them to the activity's onClick. The two-argument constructor finds each required view
 * under source and assigns it to the matching field. For the back button and the three reason
 * items it also keeps the view and sets a debouncing listener that forwards to target.onClick.
 * unbind undoes this by nulling every field and removing the four listeners, and a second call
 * throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private CancelAccountActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View titleBackView;

  private View reasonContent1View;

  private View reasonContent2View;

  private View reasonContent3View;

  @UiThread
  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the description string names the field in
    // that error.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView also checks that the found view is an ImageView, using the same description for its
    // error.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops quick repeated clicks before forwarding the view to onClick,
    // where the switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field and no listener.
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nick_name, "field 'userNickName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userIdNum = Utils.findRequiredViewAsType(source, R.id.user_id_num, "field 'userIdNum'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reason_content_1, "field 'reasonContent1' and method 'onClick'");
    target.reasonContent1 = Utils.castView(view, R.id.reason_content_1, "field 'reasonContent1'", TextView.class);
    reasonContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_content_2, "field 'reasonContent2' and method 'onClick'");
    target.reasonContent2 = Utils.castView(view, R.id.reason_content_2, "field 'reasonContent2'", TextView.class);
    reasonContent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_content_3, "field 'reasonContent3' and method 'onClick'");
    target.reasonContent3 = Utils.castView(view, R.id.reason_content_3, "field 'reasonContent3'", TextView.class);
    reasonContent3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply and risk views get their listeners in the activity's initApplyClick, not here.
    target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
    target.reasonEditNum = Utils.findRequiredViewAsType(source, R.id.reason_edit_num, "field 'reasonEditNum'", TextView.class);
    target.reasonEditGroup = Utils.findRequiredViewAsType(source, R.id.reason_edit_group, "field 'reasonEditGroup'", Group.class);
    target.cancelAccountApply = Utils.findRequiredViewAsType(source, R.id.cancel_account_apply, "field 'cancelAccountApply'", TextView.class);
    target.cancelAccountRisk = Utils.findRequiredViewAsType(source, R.id.cancel_account_risk, "field 'cancelAccountRisk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    // Guards against a second unbind, since the fields and views below are already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleBack = null;
    target.userNickName = null;
    target.userPhone = null;
    target.userIdNum = null;
    target.userHead = null;
    target.reasonContent1 = null;
    target.reasonContent2 = null;
    target.reasonContent3 = null;
    target.reasonEdit = null;
    target.reasonEditNum = null;
    target.reasonEditGroup = null;
    target.cancelAccountApply = null;
    target.cancelAccountRisk = null;

    // Removing the listeners keeps these views from holding references to the activity through
    // them.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reasonContent1View.setOnClickListener(null);
    reasonContent1View = null;
    reasonContent2View.setOnClickListener(null);
    reasonContent2View = null;
    reasonContent3View.setOnClickListener(null);
    reasonContent3View = null;
  }
}
