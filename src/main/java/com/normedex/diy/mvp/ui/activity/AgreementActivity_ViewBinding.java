/*
 * Connects AgreementActivity's annotated fields and its click handler to views. The constructor
 * looks up each view by id under the given root, assigns the activity's fields, and attaches a
 * debounced listener to the back button that calls onViewClicked. unbind reverses this by clearing
 * the fields and the listener, and it may run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.ProgressWebView;

@SuppressWarnings("ALL")
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View titleBackView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With no root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing and names the field in its message, so a
    // layout without these views fails at bind time.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The listener is debounced, so a rapid second tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target is nulled on the first unbind, which makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.webView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
