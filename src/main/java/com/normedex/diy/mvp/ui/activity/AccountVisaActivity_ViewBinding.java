/*
 * Connects AccountVisaActivity's annotated fields to views found under a root view, and routes
 * title_back clicks to the activity's onClick. unbind() reverses this. It nulls the fields and
 * detaches the listener, and it may run only once per binding.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class AccountVisaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private AccountVisaActivity target;

  /**
   * Kept only so unbind() can remove the click listener it installed.
   */
  private View titleBackView;

  @UiThread
  public AccountVisaActivity_ViewBinding(AccountVisaActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountVisaActivity_ViewBinding(final AccountVisaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field in
    // the error.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
    target.visaInputNum = Utils.findRequiredViewAsType(source, R.id.visa_input_num, "field 'visaInputNum'", TextView.class);
    target.visaInputContent = Utils.findRequiredViewAsType(source, R.id.visa_input_content, "field 'visaInputContent'", EditText.class);
    target.visaInputSave = Utils.findRequiredViewAsType(source, R.id.visa_input_save, "field 'visaInputSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks calls onClick
    // once.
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
    AccountVisaActivity target = this.target;
    // A second unbind() fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleBGLL = null;
    target.visaInputNum = null;
    target.visaInputContent = null;
    target.visaInputSave = null;

    // Removing the listener drops its reference to the activity held by the view.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
