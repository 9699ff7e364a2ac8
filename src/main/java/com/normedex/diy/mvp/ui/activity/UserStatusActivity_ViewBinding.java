/*
 * Assigns the activity's five view fields from its layout by ID and forwards back-button clicks to
 * its onClick. The complete button is bound only as a field; the activity attaches its click
 * listener itself, so unbind here does not remove that listener. unbind nulls the fields, detaches
 * the back listener, and throws if called twice.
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

public class UserStatusActivity_ViewBinding implements Unbinder {
  private UserStatusActivity target;

  /**
   * Only the back button gets a generated listener, so it is the only view kept for unbinding.
   */
  private View backView;

  @UiThread
  public UserStatusActivity_ViewBinding(UserStatusActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserStatusActivity_ViewBinding(final UserStatusActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has the wrong type, stopping
    // the binding there.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.userStatusTopIv = Utils.findRequiredViewAsType(source, R.id.user_status_top_iv, "field 'userStatusTopIv'", ImageView.class);
    target.userStatusTopTv = Utils.findRequiredViewAsType(source, R.id.user_status_top_tv, "field 'userStatusTopTv'", TextView.class);
    target.titleComplete = Utils.findRequiredViewAsType(source, R.id.title_complete, "field 'titleComplete'", TextView.class);
    View view;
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
    UserStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.rvListView = null;
    target.userStatusTopIv = null;
    target.userStatusTopTv = null;
    target.titleComplete = null;

    // Detaches the back listener so the view no longer references the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
