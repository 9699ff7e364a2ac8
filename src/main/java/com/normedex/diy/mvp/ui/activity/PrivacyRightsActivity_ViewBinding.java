/*
 * Connects PrivacyRightsActivity's four annotated view fields and its three clickable views to
 * views found in a layout tree. The constructor looks up each id as required, so a missing view or
 * a wrong type fails at bind time. It gives the back, equipment and storage views debouncing
 * listeners that all forward to the same onClick, which branches on the view id. unbind clears the
 * fields first, then detaches and drops each listener. It throws IllegalStateException if called
 * again after the target has been cleared.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;

public class PrivacyRightsActivity_ViewBinding implements Unbinder {
  private PrivacyRightsActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View titleBackView;

  private View equipmentLayoutView;

  private View storageLayoutView;

  @UiThread
  public PrivacyRightsActivity_ViewBinding(PrivacyRightsActivity target) {
    // Searches from the activity window's decor view, which holds the content view set earlier.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyRightsActivity_ViewBinding(final PrivacyRightsActivity target, View source) {
    this.target = target;

    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleChoose = Utils.findRequiredViewAsType(source, R.id.title_choose, "field 'titleChoose'", TextView.class);
    target.equipmentInformationToSet = Utils.findRequiredViewAsType(source, R.id.equipment_information_to_set, "field 'equipmentInformationToSet'", TextView.class);
    target.storageToSet = Utils.findRequiredViewAsType(source, R.id.storage_to_set, "field 'storageToSet'", TextView.class);
    // One local variable is reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_information_layout, "method 'onClick'");
    equipmentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.storage_layout, "method 'onClick'");
    storageLayoutView = view;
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
    PrivacyRightsActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.equipmentInformationToSet = null;
    target.storageToSet = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    equipmentLayoutView.setOnClickListener(null);
    equipmentLayoutView = null;
    storageLayoutView.setOnClickListener(null);
    storageLayoutView = null;
  }
}
