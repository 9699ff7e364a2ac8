/*
 * Connects UserHandActivity's layout to its fields and click handling. The two-argument
 * constructor looks up each required view by id inside source and casts it to the field's type. It
 * also installs a debouncing click listener on four views, and each listener forwards the tapped
 * view to target.onViewClicked. unbind undoes this work: it clears the fields, detaches the four
 * listeners and drops the target, so a second unbind call throws.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class UserHandActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private UserHandActivity target;

  /**
   * These four fields keep the views that received listeners so unbind can detach them later; no
   * other code reads them.
   */
  private View view7f08035e;

  private View view7f08035b;

  private View view7f08003b;

  private View view7f08003d;

  public UserHandActivity_ViewBinding(UserHandActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserHandActivity_ViewBinding(final UserHandActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source; the quoted text only names
    // the field or method in that error.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleDrop = Utils.findRequiredViewAsType(source, R.id.title_drop, "field 'titleDrop'", ImageView.class);
    target.titleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'titleSwitch'", ImageView.class);
    // title_del is looked up once and used twice: cast into the titleDel field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_del, "field 'titleDel' and method 'onViewClicked'");
    target.titleDel = Utils.castView(view, R.id.title_del, "field 'titleDel'", ImageView.class);
    view7f08035e = view;
    // Through the debouncing listener, rapid repeated taps reach onViewClicked once instead of
    // several times; the view arrives as p0 so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", RelativeLayout.class);
    target.handAccountList = Utils.findRequiredViewAsType(source, R.id.hand_account_list, "field 'handAccountList'", BSRecyclerViewLayout.class);
    target.noDataImg = Utils.findRequiredViewAsType(source, R.id.no_data_img, "field 'noDataImg'", ImageView.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.edit_img, "field 'editImg'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    // title_back, account_cancel_txt and account_confirm_txt are bound only for clicks and get no
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f08035b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cancel_txt, "method 'onViewClicked'");
    view7f08003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_confirm_txt, "method 'onViewClicked'");
    view7f08003d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserHandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.viewNeedOffsetView = null;
    target.titleName = null;
    target.titleDrop = null;
    target.titleSwitch = null;
    target.titleDel = null;
    target.delLayout = null;
    target.handAccountList = null;
    target.noDataImg = null;
    target.editImg = null;
    target.emptyLayout = null;

    // The listeners capture target, so removing them also drops the views' reference back to the
    // activity.
    view7f08035e.setOnClickListener(null);
    view7f08035e = null;
    view7f08035b.setOnClickListener(null);
    view7f08035b = null;
    view7f08003b.setOnClickListener(null);
    view7f08003b = null;
    view7f08003d.setOnClickListener(null);
    view7f08003d = null;
  }
}
