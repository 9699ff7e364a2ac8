/*
 * Connects LevelsAndAchievementsActivity's annotated fields and onClickView handler to its layout.
 * Views are found by id under the given root. The three clickable ones get listeners that forward
 * to onClickView and are kept in fields. unbind nulls the fields and removes those listeners, and
 * it may run only once.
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

public class LevelsAndAchievementsActivity_ViewBinding implements Unbinder {
  private LevelsAndAchievementsActivity target;

  private View tabLevelsView;

  private View tabAchievementsView;

  private View titleBackView;

  @UiThread
  public LevelsAndAchievementsActivity_ViewBinding(LevelsAndAchievementsActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelsAndAchievementsActivity_ViewBinding(final LevelsAndAchievementsActivity target,
      View source) {
    this.target = target;

    View view;
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    // findRequiredViewAsType both finds and casts the view, so the id must exist and must be a
    // ViewPager2, or binding throws.
    target.levelsAchievementsVp = Utils.findRequiredViewAsType(source, R.id.levels_achievements_vp, "field 'levelsAchievementsVp'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.tab_levels, "field 'tabLevels' and method 'onClickView'");
    target.tabLevels = Utils.castView(view, R.id.tab_levels, "field 'tabLevels'", TextView.class);
    tabLevelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_achievements, "field 'tabAchievements' and method 'onClickView'");
    target.tabAchievements = Utils.castView(view, R.id.tab_achievements, "field 'tabAchievements'", TextView.class);
    tabAchievementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The back button has no field in the activity and is held here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickView'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelsAndAchievementsActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.needOffsetView = null;
    target.levelsAchievementsVp = null;
    target.tabLevels = null;
    target.tabAchievements = null;

    tabLevelsView.setOnClickListener(null);
    tabLevelsView = null;
    tabAchievementsView.setOnClickListener(null);
    tabAchievementsView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
