/*
 * Connects CollectionActivity's annotated fields and its onClick method to views found under a
 * root view, and removes that wiring on unbind. The constructor looks up each required view by id
 * and casts it into the matching field. It also installs a debouncing click listener on each of
 * the three clickable views that forwards to target.onClick. Those three views are kept in fields
 * so unbind can detach their listeners.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View officialView;

  private View handView;

  private View backView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // This form searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.coll_official, "field 'collOff' and method 'onClick'");
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view is not a TextView, so a layout mismatch shows up at bind time.
    target.collOff = Utils.castView(view, R.id.coll_official, "field 'collOff'", TextView.class);
    officialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.coll_hand, "field 'collHand' and method 'onClick'");
    target.collHand = Utils.castView(view, R.id.coll_hand, "field 'collHand'", TextView.class);
    handView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvListVp = Utils.findRequiredViewAsType(source, R.id.rv_list_vp, "field 'rvListVp'", ViewPager2.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // title_back gets a listener but no field, so backView is the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.collOff = null;
    target.collHand = null;
    target.rvListVp = null;
    target.needOffsetView = null;

    // Clearing the listeners releases the anonymous classes that capture target.
    officialView.setOnClickListener(null);
    officialView = null;
    handView.setOnClickListener(null);
    handView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
