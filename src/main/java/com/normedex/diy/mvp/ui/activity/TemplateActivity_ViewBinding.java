/*
 * Connects TemplateActivity's layout views to its fields and routes title_back clicks to its
 * onClick handler. Unbinding clears those fields and the click listener.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View view7f08035b;

  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // With only an activity, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.rvListLabel = Utils.findRequiredViewAsType(source, R.id.rv_list_label, "field 'rvListLabel'", RecyclerView.class);
    target.rvListVp = Utils.findRequiredViewAsType(source, R.id.rv_list_vp, "field 'rvListVp'", ViewPager2.class);
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // view7f08035b keeps this view so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view7f08035b = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so quick double taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListLabel = null;
    target.rvListVp = null;
    target.needOffsetView = null;

    // Removing the listener stops the view from holding the activity after unbinding.
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
  }
}
