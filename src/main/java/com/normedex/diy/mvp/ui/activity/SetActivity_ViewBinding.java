/*
 * Wires SetActivity to its layout. The constructor looks up each bound view under a source view,
 * stores the typed ones in the activity's fields, and gives eleven clickable views a debouncing
 * listener that forwards to SetActivity.onClick. Each clickable view is also kept in a field here
 * so unbind can remove its listener. unbind clears the activity fields and the listeners, and may
 * run only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SetActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners; views bound to a field
   * alone are not kept.
   */
  private View view7f08035b;

  private View view7f0802c7;

  private View view7f0802c5;

  private View view7f0802cd;

  private View view7f0802c6;

  private View view7f0802c9;

  private View view7f0802ca;

  private View view7f0802cb;

  private View view7f0802d1;

  private View view7f0802cc;

  private View view7f0802c8;

  /**
   * Looks up views under the decor view, so the activity's layout must already be in place.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View with no type cast, matching the field's View type.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.setVersion = Utils.findRequiredViewAsType(source, R.id.set_version, "field 'setVersion'", TextView.class);
    // A view bound to both a field and onClick is looked up once, cast for the field, and then
    // given a listener. The description string names both uses and goes into the error thrown if
    // the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.set_music, "field 'setMusic' and method 'onClick'");
    target.setMusic = Utils.castView(view, R.id.set_music, "field 'setMusic'", TextView.class);
    view7f0802cb = view;
    // The listener captures the final target and passes on the clicked view, so onClick can switch
    // on its id. DebouncingOnClickListener drops a click that arrives before it has re-enabled
    // itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sound, "field 'setSound' and method 'onClick'");
    target.setSound = Utils.castView(view, R.id.set_sound, "field 'setSound'", TextView.class);
    view7f0802d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear_cash_num, "field 'setClearCashNum' and method 'onClick'");
    target.setClearCashNum = Utils.castView(view, R.id.set_clear_cash_num, "field 'setClearCashNum'", TextView.class);
    view7f0802c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_personalized_recommendation, "field 'setPerRe' and method 'onClick'");
    target.setPerRe = Utils.castView(view, R.id.set_personalized_recommendation, "field 'setPerRe'", TextView.class);
    view7f0802cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only, so there is no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view7f08035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_agreement, "method 'onClick'");
    view7f0802c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacy, "method 'onClick'");
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_clear_cash, "method 'onClick'");
    view7f0802c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_encourage, "method 'onClick'");
    view7f0802c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exit_login, "method 'onClick'");
    view7f0802ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_del_account, "method 'onClick'");
    view7f0802c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and nulled before anything else, so a second call throws instead of
    // clearing the fields twice.
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.setVersion = null;
    target.setMusic = null;
    target.setSound = null;
    target.setClearCashNum = null;
    target.setPerRe = null;

    // Removing each listener drops its captured reference to the activity, and then the held view
    // is released.
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f0802d1.setOnClickListener(null);
    view7f0802d1 = null;
    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0802cc.setOnClickListener(null);
    view7f0802cc = null;
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
    view7f0802c5.setOnClickListener(null);
    view7f0802c5 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0802c6.setOnClickListener(null);
    view7f0802c6 = null;
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
    view7f0802ca.setOnClickListener(null);
    view7f0802ca = null;
    view7f0802c8.setOnClickListener(null);
    view7f0802c8 = null;
  }
}
