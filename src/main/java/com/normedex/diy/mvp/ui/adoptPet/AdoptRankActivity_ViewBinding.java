/*
 * Connects AdoptRankActivity's view fields to views found by id under a root view, and routes
 * title_back clicks to the activity's onClick. The constructor looks up each view by id, checks
 * that it is present and has the right type, and stores it in the activity's field. unbind
 * reverses this by nulling every field and removing the click listener. The target reference
 * doubles as a guard, so a second unbind throws instead of running again.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.normedex.diy.R;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class AdoptRankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private AdoptRankActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View titleBackView;

  @UiThread
  public AdoptRankActivity_ViewBinding(AdoptRankActivity target) {
    // With no explicit root, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdoptRankActivity_ViewBinding(final AdoptRankActivity target, View source) {
    this.target = target;

    target.adoptRankTopBg = Utils.findRequiredViewAsType(source, R.id.adopt_rank_top_bg, "field 'adoptRankTopBg'", ImageView.class);
    // needOffsetView is declared as a plain View, so no type check or cast is needed.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.rankPets2 = Utils.findRequiredViewAsType(source, R.id.rank_pets_2, "field 'rankPets2'", GifImageView.class);
    target.rankUserHead2 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_2, "field 'rankUserHead2'", HeadPendantRelativeLayout.class);
    target.rankUserName2 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_2, "field 'rankUserName2'", TextView.class);
    target.rank2Layout = Utils.findRequiredViewAsType(source, R.id.rank_2_layout, "field 'rank2Layout'", LinearLayout.class);
    target.rankNum2 = Utils.findRequiredViewAsType(source, R.id.rank_num_2, "field 'rankNum2'", TextView.class);
    target.rankPets1 = Utils.findRequiredViewAsType(source, R.id.rank_pets_1, "field 'rankPets1'", GifImageView.class);
    target.rankUserHead1 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_1, "field 'rankUserHead1'", HeadPendantRelativeLayout.class);
    target.rankUserName1 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_1, "field 'rankUserName1'", TextView.class);
    target.rank1Layout = Utils.findRequiredViewAsType(source, R.id.rank_1_layout, "field 'rank1Layout'", LinearLayout.class);
    target.rankNum1 = Utils.findRequiredViewAsType(source, R.id.rank_num_1, "field 'rankNum1'", TextView.class);
    target.rankPets3 = Utils.findRequiredViewAsType(source, R.id.rank_pets_3, "field 'rankPets3'", GifImageView.class);
    target.rankUserHead3 = Utils.findRequiredViewAsType(source, R.id.rank_user_head_3, "field 'rankUserHead3'", HeadPendantRelativeLayout.class);
    target.rankUserName3 = Utils.findRequiredViewAsType(source, R.id.rank_user_name_3, "field 'rankUserName3'", TextView.class);
    target.rank3Layout = Utils.findRequiredViewAsType(source, R.id.rank_3_layout, "field 'rank3Layout'", LinearLayout.class);
    target.rankNum3 = Utils.findRequiredViewAsType(source, R.id.rank_num_3, "field 'rankNum3'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.listNoData = Utils.findRequiredViewAsType(source, R.id.list_no_data, "field 'listNoData'", TextView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", MSwipeRefreshLayout.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    target.tvMyRankingNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking_number, "field 'tvMyRankingNumber'", TextView.class);
    View view;
    // The description names the target method in the error raised if title_back is absent.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first click is handled,
    // so a double tap runs onClick once.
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
    AdoptRankActivity target = this.target;
    // A second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.adoptRankTopBg = null;
    target.needOffsetView = null;
    target.tvData = null;
    target.rankPets2 = null;
    target.rankUserHead2 = null;
    target.rankUserName2 = null;
    target.rank2Layout = null;
    target.rankNum2 = null;
    target.rankPets1 = null;
    target.rankUserHead1 = null;
    target.rankUserName1 = null;
    target.rank1Layout = null;
    target.rankNum1 = null;
    target.rankPets3 = null;
    target.rankUserHead3 = null;
    target.rankUserName3 = null;
    target.rank3Layout = null;
    target.rankNum3 = null;
    target.appbarLayout = null;
    target.rvListView = null;
    target.listNoData = null;
    target.srlLayout = null;
    target.tvMyRanking = null;
    target.tvMyRankingNumber = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
