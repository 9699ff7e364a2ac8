/*
 * Binds the fields of a StudyReloadActivity to views found by id under a source view, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view, so
 * the content view must already be set when it runs. Each lookup goes through ButterKnife's
 * required-view helpers, which throw if the id is missing or the view has the wrong type. The
 * description string names the field in that error. After unbind the target is gone and a second
 * call throws.
 */
package com.normedex.diy.mvp.ui.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedex.diy.R;

import pl.droidsonroids.gif.GifImageView;

public class StudyReloadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private StudyReloadActivity target;

  @UiThread
  public StudyReloadActivity_ViewBinding(StudyReloadActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReloadActivity_ViewBinding(StudyReloadActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, unlike the typed lookups below.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.userGoldNum = Utils.findRequiredViewAsType(source, R.id.user_gold_num, "field 'userGoldNum'", TextView.class);
    target.titleSave = Utils.findRequiredViewAsType(source, R.id.title_save, "field 'titleSave'", TextView.class);
    target.reloadReset = Utils.findRequiredViewAsType(source, R.id.reload_reset, "field 'reloadReset'", ImageView.class);
    target.reloadTypeList = Utils.findRequiredViewAsType(source, R.id.reload_type_List, "field 'reloadTypeList'", RecyclerView.class);
    target.reloadListVp = Utils.findRequiredViewAsType(source, R.id.reload_list_vp, "field 'reloadListVp'", ViewPager.class);
    target.ivReloadTable = Utils.findRequiredViewAsType(source, R.id.iv_reload_table, "field 'ivReloadTable'", ImageView.class);
    // Each ImageView lookup checks that the view found is an ImageView; a different widget under
    // one of these ids fails at bind time, not later.
    target.ivReloadHeadWearBehind = Utils.findRequiredViewAsType(source, R.id.iv_reload_headWear_behind, "field 'ivReloadHeadWearBehind'", ImageView.class);
    target.ivReloadHairBehind = Utils.findRequiredViewAsType(source, R.id.iv_reload_hair_behind, "field 'ivReloadHairBehind'", ImageView.class);
    target.ivReloadFigure = Utils.findRequiredViewAsType(source, R.id.iv_reload_figure, "field 'ivReloadFigure'", ImageView.class);
    target.ivReloadFace = Utils.findRequiredViewAsType(source, R.id.iv_reload_face, "field 'ivReloadFace'", ImageView.class);
    target.ivReloadHair = Utils.findRequiredViewAsType(source, R.id.iv_reload_hair, "field 'ivReloadHair'", ImageView.class);
    target.ivReloadEarring = Utils.findRequiredViewAsType(source, R.id.iv_reload_earring, "field 'ivReloadEarring'", ImageView.class);
    target.ivReloadHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_reload_headWear, "field 'ivReloadHeadWear'", ImageView.class);
    target.flFigure = Utils.findRequiredViewAsType(source, R.id.fl_figure, "field 'flFigure'", FrameLayout.class);
    // The typed lookup asks for a GifImageView from the android-gif-drawable library, so a plain
    // ImageView under this id would fail the cast check.
    target.studyDefaultHandGv = Utils.findRequiredViewAsType(source, R.id.gv_default_hand, "field 'studyDefaultHandGv'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyReloadActivity target = this.target;
    // Guards against unbinding twice; the second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even if clearing fails partway, a
    // later unbind still sees the cleared state.
    this.target = null;

    target.needOffsetView = null;
    target.titleBack = null;
    target.userGoldNum = null;
    target.titleSave = null;
    target.reloadReset = null;
    target.reloadTypeList = null;
    target.reloadListVp = null;
    target.ivReloadTable = null;
    target.ivReloadHeadWearBehind = null;
    target.ivReloadHairBehind = null;
    target.ivReloadFigure = null;
    target.ivReloadFace = null;
    target.ivReloadHair = null;
    target.ivReloadEarring = null;
    target.ivReloadHeadWear = null;
    target.flFigure = null;
    target.studyDefaultHandGv = null;
  }
}
