/*
 * ButterKnife binding for MSSDetailsActivity. The constructor looks up each annotated view in the
 * given root, assigns it to the activity's field, and wires the buy and back buttons to the
 * activity's onClick through debouncing listeners; unbind reverses all of this. The two clickable
 * views are kept in their own fields so their listeners can still be removed after the activity's
 * fields are cleared.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.RoundishImageView;

public class MSSDetailsActivity_ViewBinding implements Unbinder {
  private MSSDetailsActivity target;

  private View msDetailsBuyView;

  private View titleBackView;

  public MSSDetailsActivity_ViewBinding(MSSDetailsActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MSSDetailsActivity_ViewBinding(final MSSDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, with the quoted field
    // name in the message.
    target.mssNameTv = Utils.findRequiredViewAsType(source, R.id.mss_name_tv, "field 'mssNameTv'", TextView.class);
    target.mssAuthorTv = Utils.findRequiredViewAsType(source, R.id.mss_author_tv, "field 'mssAuthorTv'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ms_details_buy, "field 'msDetailsBuy' and method 'onClick'");
    target.msDetailsBuy = Utils.castView(view, R.id.ms_details_buy, "field 'msDetailsBuy'", ImageView.class);
    msDetailsBuyView = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.msDetailsBanner = Utils.findRequiredViewAsType(source, R.id.ms_details_banner, "field 'msDetailsBanner'", RoundishImageView.class);
    target.msDetailsBannerLL = Utils.findRequiredViewAsType(source, R.id.ms_details_banner_ll, "field 'msDetailsBannerLL'", LinearLayout.class);
    target.msDetailsSC = Utils.findRequiredViewAsType(source, R.id.ms_details_sc, "field 'msDetailsSC'", NestedScrollView.class);
    // The back button has no field in the activity, only a click handler, so only the listener
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MSSDetailsActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mssNameTv = null;
    target.mssAuthorTv = null;
    target.rvListView = null;
    target.msDetailsBuy = null;
    target.viewNeedOffsetView = null;
    target.msDetailsBanner = null;
    target.msDetailsBannerLL = null;
    target.msDetailsSC = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    msDetailsBuyView.setOnClickListener(null);
    msDetailsBuyView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
