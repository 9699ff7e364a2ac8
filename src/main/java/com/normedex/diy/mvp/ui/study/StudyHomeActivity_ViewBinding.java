/*
 * Looks up views in a StudyHomeActivity layout by resource id and stores them in the activity's
 * fields. It then wires four clickable views to the activity's one onClick handler through
 * debounced listeners. The constructor does all lookup and wiring at once, and fails if a required
 * view is absent or has the wrong class. unbind reverses this: it nulls each field and detaches
 * each listener. The four clickable views are kept in this object's own fields so unbind can still
 * reach them.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;

import pl.droidsonroids.gif.GifImageView;

public class StudyHomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private StudyHomeActivity target;

  /**
   * Held only so unbind can remove this view's listener; the activity keeps no field for it.
   */
  private View titleBackView;

  private View studyHomePointsBtnView;

  private View titleRightView;

  private View studyHomeShopBtnView;

  @UiThread
  public StudyHomeActivity_ViewBinding(StudyHomeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyHomeActivity_ViewBinding(final StudyHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not an instance of the
    // given class; the quoted string names the field in that error message.
    target.studyHomeLayout = Utils.findRequiredViewAsType(source, R.id.study_home_layout, "field 'studyHomeLayout'", RelativeLayout.class);
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", BSRecyclerViewLayout.class);
    target.ivHomeTable = Utils.findRequiredViewAsType(source, R.id.iv_home_table, "field 'ivHomeTable'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvStateTxt = Utils.findRequiredViewAsType(source, R.id.tv_state_txt, "field 'tvStateTxt'", TextView.class);
    target.ivReloadHeadWearBehind = Utils.findRequiredViewAsType(source, R.id.iv_reload_headWear_behind, "field 'ivReloadHeadWearBehind'", ImageView.class);
    target.ivReloadHairBehind = Utils.findRequiredViewAsType(source, R.id.iv_reload_hair_behind, "field 'ivReloadHairBehind'", ImageView.class);
    target.ivReloadFigure = Utils.findRequiredViewAsType(source, R.id.iv_reload_figure, "field 'ivReloadFigure'", ImageView.class);
    target.ivReloadFace = Utils.findRequiredViewAsType(source, R.id.iv_reload_face, "field 'ivReloadFace'", ImageView.class);
    target.ivReloadHair = Utils.findRequiredViewAsType(source, R.id.iv_reload_hair, "field 'ivReloadHair'", ImageView.class);
    target.ivReloadEarring = Utils.findRequiredViewAsType(source, R.id.iv_reload_earring, "field 'ivReloadEarring'", ImageView.class);
    target.ivReloadHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_reload_headWear, "field 'ivReloadHeadWear'", ImageView.class);
    target.flFigure = Utils.findRequiredViewAsType(source, R.id.fl_figure, "field 'flFigure'", FrameLayout.class);
    target.studyDefaultHandGv = Utils.findRequiredViewAsType(source, R.id.gv_default_hand, "field 'studyDefaultHandGv'", GifImageView.class);
    target.clStudyInfo = Utils.findRequiredViewAsType(source, R.id.cl_study_info, "field 'clStudyInfo'", ConstraintLayout.class);
    // Click targets are looked up without a type check, since only setOnClickListener is called on
    // them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four clickable views share this handler, so the activity must tell them apart by the
        // view's id.
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_home_points_btn, "method 'onClick'");
    studyHomePointsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_home_shop_btn, "method 'onClick'");
    studyHomeShopBtnView = view;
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
    StudyHomeActivity target = this.target;
    // Target is cleared right after this check, so any later call to unbind throws here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // freed once the activity is destroyed.
    target.studyHomeLayout = null;
    target.viewNeedOffsetView = null;
    target.menuList = null;
    target.ivHomeTable = null;
    target.tvState = null;
    target.tvDuration = null;
    target.tvStateTxt = null;
    target.ivReloadHeadWearBehind = null;
    target.ivReloadHairBehind = null;
    target.ivReloadFigure = null;
    target.ivReloadFace = null;
    target.ivReloadHair = null;
    target.ivReloadEarring = null;
    target.ivReloadHeadWear = null;
    target.flFigure = null;
    target.studyDefaultHandGv = null;
    target.clStudyInfo = null;

    // Each anonymous listener captures the final target, so removing the listeners breaks the
    // view-to-activity reference as well.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    studyHomePointsBtnView.setOnClickListener(null);
    studyHomePointsBtnView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    studyHomeShopBtnView.setOnClickListener(null);
    studyHomeShopBtnView = null;
  }
}
