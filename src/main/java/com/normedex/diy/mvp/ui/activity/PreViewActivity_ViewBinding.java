/*
 * Connects PreViewActivity's annotated fields and its back-button handler to views found in a
 * layout tree. The constructor looks up each view by id, failing if one is missing or has the
 * wrong type. It gives the back view a debouncing listener that forwards to onClick. unbind undoes
 * this once, clearing the fields and the listener; a second call throws IllegalStateException.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.MHorizontalScrollView;

public class PreViewActivity_ViewBinding implements Unbinder {
  private PreViewActivity target;

  private View titleBackView;

  @UiThread
  public PreViewActivity_ViewBinding(PreViewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreViewActivity_ViewBinding(final PreViewActivity target, View source) {
    this.target = target;

    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.svScreen = Utils.findRequiredViewAsType(source, R.id.sv_screen, "field 'svScreen'", MHorizontalScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScreen = null;
    target.viewNeedOffsetView = null;
    target.svScreen = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
