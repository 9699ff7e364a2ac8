/*
 * Connects AccountMSetActivity's view fields and its single onClick handler to the inflated
 * layout, and undoes that on unbind. The constructor finds each view by id, casts it to the
 * field's type and assigns it. The six clickable views also get a listener that forwards to
 * target.onClick. They are kept in their own fields so unbind can detach those listeners. unbind
 * clears every field and listener and can succeed only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class AccountMSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private AccountMSetActivity target;

  /**
   * These clickable-view fields exist only so unbind can remove their listeners; titleBackView is
   * needed even though the activity has no field for that view.
   */
  private View inputCodeGetView;

  private View inputPwdEyeView;

  private View inputPwdNewEyeView;

  private View inputPwdAgainEyeView;

  private View accountMSetBtnView;

  private View titleBackView;

  @UiThread
  public AccountMSetActivity_ViewBinding(AccountMSetActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountMSetActivity_ViewBinding(final AccountMSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the quoted field in its message.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.accountMSetType = Utils.findRequiredViewAsType(source, R.id.account_m_set_type, "field 'accountMSetType'", TextView.class);
    target.accountMSetTitle = Utils.findRequiredViewAsType(source, R.id.account_m_set_title, "field 'accountMSetTitle'", TextView.class);
    target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
    target.inputPhoneNewEt = Utils.findRequiredViewAsType(source, R.id.input_phone_new_et, "field 'inputPhoneNewEt'", EditText.class);
    target.phoneNewLayout = Utils.findRequiredViewAsType(source, R.id.phone_new_layout, "field 'phoneNewLayout'", LinearLayout.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    // The raw View is found once so the same reference can be cast into the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.input_code_get, "field 'inputCodeGet' and method 'onClick'");
    target.inputCodeGet = Utils.castView(view, R.id.input_code_get, "field 'inputCodeGet'", TextView.class);
    inputCodeGetView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.inputPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'inputPwdEt'", EditText.class);
    target.inputPwdNewEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_new_et, "field 'inputPwdNewEt'", EditText.class);
    target.pwdNewLayout = Utils.findRequiredViewAsType(source, R.id.pwd_new_layout, "field 'pwdNewLayout'", RelativeLayout.class);
    target.inputPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_again_et, "field 'inputPwdAgainEt'", EditText.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.pwd_layout, "field 'pwdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.input_pwd_eye, "field 'inputPwdEye' and method 'onClick'");
    target.inputPwdEye = Utils.castView(view, R.id.input_pwd_eye, "field 'inputPwdEye'", ImageView.class);
    inputPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_pwd_new_eye, "field 'inputPwdNewEye' and method 'onClick'");
    target.inputPwdNewEye = Utils.castView(view, R.id.input_pwd_new_eye, "field 'inputPwdNewEye'", ImageView.class);
    inputPwdNewEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_pwd_again_eye, "field 'inputPwdAgainEye' and method 'onClick'");
    target.inputPwdAgainEye = Utils.castView(view, R.id.input_pwd_again_eye, "field 'inputPwdAgainEye'", ImageView.class);
    inputPwdAgainEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_m_set_btn, "field 'accountMSetBtn' and method 'onClick'");
    target.accountMSetBtn = Utils.castView(view, R.id.account_m_set_btn, "field 'accountMSetBtn'", TextView.class);
    accountMSetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    AccountMSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.accountMSetType = null;
    target.accountMSetTitle = null;
    target.inputPhoneEt = null;
    target.inputPhoneNewEt = null;
    target.phoneNewLayout = null;
    target.inputCodeEt = null;
    target.inputCodeGet = null;
    target.phoneLayout = null;
    target.inputPwdEt = null;
    target.inputPwdNewEt = null;
    target.pwdNewLayout = null;
    target.inputPwdAgainEt = null;
    target.pwdLayout = null;
    target.inputPwdEye = null;
    target.inputPwdNewEye = null;
    target.inputPwdAgainEye = null;
    target.accountMSetBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    inputCodeGetView.setOnClickListener(null);
    inputCodeGetView = null;
    inputPwdEyeView.setOnClickListener(null);
    inputPwdEyeView = null;
    inputPwdNewEyeView.setOnClickListener(null);
    inputPwdNewEyeView = null;
    inputPwdAgainEyeView.setOnClickListener(null);
    inputPwdAgainEyeView = null;
    accountMSetBtnView.setOnClickListener(null);
    accountMSetBtnView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
