/*
 * Connects HomeNoticeActivity's view fields and its back-button click to views found in a given
 * root view, and undoes this on unbind. The constructor looks up each required view by id and
 * stores it in the matching activity field. unbind clears those fields and the click listener, and
 * it may be called only once.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

public class HomeNoticeActivity_ViewBinding implements Unbinder {
  private HomeNoticeActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131233254;

  @UiThread
  public HomeNoticeActivity_ViewBinding(HomeNoticeActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeNoticeActivity_ViewBinding(final HomeNoticeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and the message names the field or method that
    // needed it.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", BSRecyclerViewLayout.class);
    target.homeNoticeTop = Utils.findRequiredViewAsType(source, R.id.home_notice_top, "field 'homeNoticeTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131233254 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the rest to the activity's
    // onClick.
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
    HomeNoticeActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.rvListView = null;
    target.homeNoticeTop = null;
    target.tvTitle = null;

    view2131233254.setOnClickListener(null);
    view2131233254 = null;
  }
}
