/*
 * Connects FeedBackActivity's annotated fields and its onClick method to views found by id under a
 * source view, and undoes this on unbind. The constructor looks up each required view, casts it to
 * the field's type and stores it in the activity. The eight clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and they are kept in private fields
 * here. unbind nulls the activity's fields, detaches those listeners and clears the target, and it
 * can succeed only once. ButterKnife.bind(activity), called from the activity's onCreate, creates
 * this class.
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

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private FeedBackActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners. The back view has no
   * activity field, so backView is its only handle.
   */
  private View labelJyView;

  private View labelBugView;

  private View labelHelpView;

  private View typeEmailView;

  private View typeQqView;

  private View typeWxView;

  private View typePhoneView;

  private View backView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity activity) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's view
    // hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent, and the quoted description names the
    // field or method in that error.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.titleBGLL = Utils.findRequiredViewAsType(source, R.id.title_bg_ll, "field 'titleBGLL'", LinearLayout.class);
    View view;
    // A view that is both a field and a click target is fetched once, cast with castView for the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.feed_back_label_jy, "field 'feedBackLabelJy' and method 'onClick'");
    target.feedBackLabelJy = Utils.castView(view, R.id.feed_back_label_jy, "field 'feedBackLabelJy'", ImageView.class);
    labelJyView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. It passes the clicked view on, so
    // the switch in onClick sees its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_label_bug, "field 'feedBackLabelBug' and method 'onClick'");
    target.feedBackLabelBug = Utils.castView(view, R.id.feed_back_label_bug, "field 'feedBackLabelBug'", ImageView.class);
    labelBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_label_help, "field 'feedBackLabelHelp' and method 'onClick'");
    target.feedBackLabelHelp = Utils.castView(view, R.id.feed_back_label_help, "field 'feedBackLabelHelp'", ImageView.class);
    labelHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.feedBackContent = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'feedBackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feed_back_type_email, "field 'feedBackTypeEmail' and method 'onClick'");
    target.feedBackTypeEmail = Utils.castView(view, R.id.feed_back_type_email, "field 'feedBackTypeEmail'", ImageView.class);
    typeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_type_qq, "field 'feedBackTypeQQ' and method 'onClick'");
    target.feedBackTypeQQ = Utils.castView(view, R.id.feed_back_type_qq, "field 'feedBackTypeQQ'", ImageView.class);
    typeQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_type_wx, "field 'feedBackTypeWx' and method 'onClick'");
    target.feedBackTypeWx = Utils.castView(view, R.id.feed_back_type_wx, "field 'feedBackTypeWx'", ImageView.class);
    typeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_type_phone, "field 'feedBackTypePhone' and method 'onClick'");
    target.feedBackTypePhone = Utils.castView(view, R.id.feed_back_type_phone, "field 'feedBackTypePhone'", ImageView.class);
    typePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only; the submit listener is attached in the activity's
    // initData.
    target.feedBackContactWay = Utils.findRequiredViewAsType(source, R.id.feed_back_contact_way, "field 'feedBackContactWay'", EditText.class);
    target.feedBackSubmit = Utils.findRequiredViewAsType(source, R.id.feed_back_submit, "field 'feedBackSubmit'", ImageView.class);
    // The back button is bound for its click alone, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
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
    // Copying to a local and nulling this.target first makes a second call throw
    // IllegalStateException instead of clearing again.
    FeedBackActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every activity field the constructor set, so after unbind those fields read null.
    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleBGLL = null;
    target.feedBackLabelJy = null;
    target.feedBackLabelBug = null;
    target.feedBackLabelHelp = null;
    target.feedBackContent = null;
    target.feedBackTypeEmail = null;
    target.feedBackTypeQQ = null;
    target.feedBackTypeWx = null;
    target.feedBackTypePhone = null;
    target.feedBackContactWay = null;
    target.feedBackSubmit = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    labelJyView.setOnClickListener(null);
    labelJyView = null;
    labelBugView.setOnClickListener(null);
    labelBugView = null;
    labelHelpView.setOnClickListener(null);
    labelHelpView = null;
    typeEmailView.setOnClickListener(null);
    typeEmailView = null;
    typeQqView.setOnClickListener(null);
    typeQqView = null;
    typeWxView.setOnClickListener(null);
    typeWxView = null;
    typePhoneView.setOnClickListener(null);
    typePhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
