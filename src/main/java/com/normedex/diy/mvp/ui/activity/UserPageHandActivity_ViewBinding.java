/*
 * Connects the activity's four view fields to views in its layout by ID, and forwards clicks on
 * the view-mode switch and the back button to its onClick, where the view ID picks the action.
 * Every lookup is required, so a layout lacking one of these IDs fails during construction. unbind
 * releases the fields and listeners once and throws if called again.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class UserPageHandActivity_ViewBinding implements Unbinder {
  private UserPageHandActivity target;

  /**
   * Kept so unbind can remove the switch's listener even after target.titleSwitch has been nulled.
   */
  private View switchView;

  private View backView;

  @UiThread
  public UserPageHandActivity_ViewBinding(UserPageHandActivity activity) {
    // Searches the whole window from its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserPageHandActivity_ViewBinding(final UserPageHandActivity target, View source) {
    this.target = target;

    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    View view;
    // The switch is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.title_switch, "field 'titleSwitch' and method 'onClick'");
    target.titleSwitch = Utils.castView(view, R.id.title_switch, "field 'titleSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back button gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPageHandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleName = null;
    target.rvListView = null;
    target.titleSwitch = null;

    // Clearing listeners stops the views from keeping the activity reachable through the anonymous
    // classes.
    switchView.setOnClickListener(null);
    switchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
