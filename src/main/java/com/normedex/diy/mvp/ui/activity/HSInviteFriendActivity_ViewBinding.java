/*
 * Connects HSInviteFriendActivity's fields to its layout and routes three views to its onClick:
 * the clear icon, the back button and the search button. The clear icon is both a field and a
 * click target. The back and search buttons have no field and are kept here only so unbind can
 * detach their listeners. unbind nulls the fields, removes the three listeners and refuses to run
 * twice.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class HSInviteFriendActivity_ViewBinding implements Unbinder {
  private HSInviteFriendActivity target;

  /**
   * One view reference is held per click target, so each listener can be removed in unbind.
   */
  private View viewTitleSearchDel;

  private View viewTitleBack;

  private View viewTitleSearchBtn;

  @UiThread
  public HSInviteFriendActivity_ViewBinding(HSInviteFriendActivity target) {
    // Uses the window's decor view as root, so lookups succeed only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HSInviteFriendActivity_ViewBinding(final HSInviteFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.viewNeedOffsetView = view;
    view = Utils.findRequiredView(source, R.id.title_choose, "field 'titleChoose'");
    target.titleChoose = Utils.castView(view, R.id.title_choose, "field 'titleChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_search_et, "field 'titleSearchEt'");
    target.titleSearchEt = Utils.castView(view, R.id.title_search_et, "field 'titleSearchEt'", EditText.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // the thrown IllegalStateException.
    view = Utils.findRequiredView(source, R.id.title_search_del, "field 'titleSearchDel' and method 'onClick'");
    target.titleSearchDel = Utils.castView(view, R.id.title_search_del, "field 'titleSearchDel'", ImageView.class);
    viewTitleSearchDel = view;
    // Each debouncing listener ignores a repeat tap until clicks are re-enabled on the main
    // thread, so one double tap enters onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_list_view, "field 'rvListView'");
    target.rvListView = Utils.castView(view, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    // The search button is looked up only to attach the click; the activity never holds it.
    view = Utils.findRequiredView(source, R.id.title_search_btn, "method 'onClick'");
    viewTitleSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HSInviteFriendActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.titleChoose = null;
    target.titleSearchEt = null;
    target.titleSearchDel = null;
    target.rvListView = null;

    // Removing each listener drops that closure's reference to the activity.
    viewTitleSearchDel.setOnClickListener(null);
    viewTitleSearchDel = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleSearchBtn.setOnClickListener(null);
    viewTitleSearchBtn = null;
  }
}
