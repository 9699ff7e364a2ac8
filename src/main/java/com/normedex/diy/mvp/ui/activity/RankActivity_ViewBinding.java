/*
 * Connects RankActivity to its layout. The two-argument constructor looks up each required view
 * under a root view and stores it in the activity's fields. It gives the five title tabs and the
 * back button a debouncing listener that forwards to target.onClick. The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. Binding must happen
 * before the activity uses its view fields, and unbind may run only once, after which those fields
 * are null.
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
import com.normedex.diy.widget.MSwipeRefreshLayout;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RankActivity target;

  /**
   * Holds the same view as titleHomeList so its listener can still be removed after the activity's
   * field has been cleared.
   */
  private View view7f08026e;

  private View view7f08026f;

  private View view7f080270;

  private View view7f080271;

  private View view7f080272;

  /**
   * Back button view; the activity has no field for it, so this reference is the only handle
   * unbind has to detach its listener.
   */
  private View view7f0809e6;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Using the window's decor view as root means the lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View view) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent,
    // so a layout missing any of these views fails at bind time rather than later with a null.
    target.needOffsetView = Utils.findRequiredView(view, R.id.needOffsetView, "field 'needOffsetView'");
    View view1 = Utils.findRequiredView(view, R.id.title_home_list, "field 'titleHomeList' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the field description if it
    // is not.
    target.titleHomeList = Utils.castView(view1, R.id.title_home_list, "field 'titleHomeList'", TextView.class);
    this.view7f08026e = view1;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; all six
    // listeners funnel into the single onClick, which must tell them apart by view id.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.title_interact_list, "field 'titleInteractList' and method 'onClick'");
    target.titleInteractList = Utils.castView(view2, R.id.title_interact_list, "field 'titleInteractList'", TextView.class);
    this.view7f08026f = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.title_journal_list, "field 'titleJournalList' and method 'onClick'");
    target.titleJournalList = Utils.castView(view3, R.id.title_journal_list, "field 'titleJournalList'", TextView.class);
    this.view7f080270 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.title_level_list, "field 'titleLevelList' and method 'onClick'");
    target.titleLevelList = Utils.castView(view4, R.id.title_level_list, "field 'titleLevelList'", TextView.class);
    this.view7f080271 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.title_study_list, "field 'titleStudyList' and method 'onClick'");
    target.titleStudyList = Utils.castView(view5, R.id.title_study_list, "field 'titleStudyList'", TextView.class);
    this.view7f080272 = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.rankVp = Utils.findRequiredViewAsType(view, R.id.rank_vp, "field 'rankVp'", ViewPager2.class);
    target.rankSwiFresh = Utils.findRequiredViewAsType(view, R.id.rank_swi_fresh, "field 'rankSwiFresh'", MSwipeRefreshLayout.class);
    View view6 = Utils.findRequiredView(view, R.id.title_back, "method 'onClick'");
    this.view7f0809e6 = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.titleHomeList = null;
    target.titleInteractList = null;
    target.titleJournalList = null;
    target.titleLevelList = null;
    target.titleStudyList = null;
    target.rankVp = null;
    target.rankSwiFresh = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    this.view7f08026e.setOnClickListener(null);
    this.view7f08026e = null;
    this.view7f08026f.setOnClickListener(null);
    this.view7f08026f = null;
    this.view7f080270.setOnClickListener(null);
    this.view7f080270 = null;
    this.view7f080271.setOnClickListener(null);
    this.view7f080271 = null;
    this.view7f080272.setOnClickListener(null);
    this.view7f080272 = null;
    this.view7f0809e6.setOnClickListener(null);
    this.view7f0809e6 = null;
  }
}
