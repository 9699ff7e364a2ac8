/*
 * Connects an AdoptPetActivity to the views of its layout, using ButterKnife's Unbinder contract.
 * The constructor looks up each view by id under a source view and assigns it to a field of the
 * activity. Ten of those views also get a click listener, and each listener forwards to the
 * activity's single onClick. The binding keeps its own reference to each of those ten views.
 * unbind() later nulls every activity field and removes every listener, and it may run only once
 * per binding.
 */
package com.normedex.diy.mvp.ui.adoptPet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.GradientRoundProgress;
import com.normedex.diy.widget.HeadPendantRelativeLayout;
import com.normedex.diy.widget.MHorizontalScrollView;
import com.normedex.diy.widget.StrokeTextView;

import pl.droidsonroids.gif.GifImageView;

public class AdoptPetActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is non-null from construction until unbind(), and unbind()
   * uses a null value here to detect a second call.
   */
  private AdoptPetActivity target;

  /**
   * Each of the ten *View fields holds a view that got a click listener, so unbind() can detach
   * that listener even where the activity has no field for the view.
   */
  private View petArchivesPopupView;

  private View adoptPetSnackView;

  private View adoptPetFodderProView;

  private View adoptPetFodderView;

  private View titleBackView;

  private View adoptPetInfoView;

  private View adoptPetPopupCloseView;

  private View adoptPetRankView;

  private View adoptPetStoreView;

  private View adoptPetCodexView;

  @UiThread
  public AdoptPetActivity_ViewBinding(AdoptPetActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be found somewhere
    // in the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdoptPetActivity_ViewBinding(final AdoptPetActivity target, View source) {
    this.target = target;

    View view;
    // needOffsetView is bound as a plain View with no type cast, so any widget carrying this id is
    // accepted.
    target.needOffsetView = Utils.findRequiredView(source, R.id.needOffsetView, "field 'needOffsetView'");
    target.adoptPetLayout = Utils.findRequiredViewAsType(source, R.id.adopt_pet_layout, "field 'adoptPetLayout'", RelativeLayout.class);
    target.adoptNoMove = Utils.findRequiredViewAsType(source, R.id.adopt_no_move, "field 'adoptNoMove'", ImageView.class);
    target.adoptPetHS = Utils.findRequiredViewAsType(source, R.id.adopt_pet_hs, "field 'adoptPetHS'", MHorizontalScrollView.class);
    target.adoptPetScreenFL = Utils.findRequiredViewAsType(source, R.id.adopt_pet_screen_fl, "field 'adoptPetScreenFL'", FrameLayout.class);
    target.adoptPetScreenIv = Utils.findRequiredViewAsType(source, R.id.adopt_pet_screen_iv, "field 'adoptPetScreenIv'", ImageView.class);
    target.flScreenPet = Utils.findRequiredViewAsType(source, R.id.fl_screen_pet, "field 'flScreenPet'", FrameLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", HeadPendantRelativeLayout.class);
    target.userPetName = Utils.findRequiredViewAsType(source, R.id.user_pet_name, "field 'userPetName'", TextView.class);
    target.userPetLevel = Utils.findRequiredViewAsType(source, R.id.user_pet_level, "field 'userPetLevel'", TextView.class);
    target.userPetPro = Utils.findRequiredViewAsType(source, R.id.user_pet_pro, "field 'userPetPro'", ProgressBar.class);
    // For clickable fields, the view is first found untyped and only then cast. The cast failure
    // therefore reports the field, while the lookup failure reports both the field and the method.
    view = Utils.findRequiredView(source, R.id.adopt_pet_archives_popup, "field 'petArchivesPopup' and method 'onClick'");
    target.petArchivesPopup = Utils.castView(view, R.id.adopt_pet_archives_popup, "field 'petArchivesPopup'", RelativeLayout.class);
    // Kept here, not only in the activity, because unbind() detaches the listener through this
    // reference after the activity field is already null.
    petArchivesPopupView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its re-enable step, so two quick taps produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click passes the tapped view itself, which lets one activity method serve
        // all ten clickable ids.
        target.onClick(v);
      }
    });
    target.petArchivesImage = Utils.findRequiredViewAsType(source, R.id.adopt_pet_image, "field 'petArchivesImage'", GifImageView.class);
    target.petArchivesName = Utils.findRequiredViewAsType(source, R.id.adopt_pet_name, "field 'petArchivesName'", TextView.class);
    target.petArchivesYear = Utils.findRequiredViewAsType(source, R.id.adopt_pet_year, "field 'petArchivesYear'", TextView.class);
    target.petArchivesLevel = Utils.findRequiredViewAsType(source, R.id.adopt_pet_level, "field 'petArchivesLevel'", TextView.class);
    target.petArchivesRankNum = Utils.findRequiredViewAsType(source, R.id.adopt_pet_rank_num, "field 'petArchivesRankNum'", TextView.class);
    target.petArchivesHungerPro = Utils.findRequiredViewAsType(source, R.id.adopt_pet_hunger_pro, "field 'petArchivesHungerPro'", ProgressBar.class);
    target.petArchivesHungerNum = Utils.findRequiredViewAsType(source, R.id.adopt_pet_hunger_num, "field 'petArchivesHungerNum'", TextView.class);
    target.petArchivesStatus = Utils.findRequiredViewAsType(source, R.id.adopt_pet_status, "field 'petArchivesStatus'", TextView.class);
    target.adoptLunchTime = Utils.findRequiredViewAsType(source, R.id.adopt_pet_feeding_time, "field 'adoptLunchTime'", TextView.class);
    target.adoptLunchPro = Utils.findRequiredViewAsType(source, R.id.adopt_pet_feeding_pro, "field 'adoptLunchPro'", ProgressBar.class);
    target.adoptPetVG = Utils.findRequiredViewAsType(source, R.id.adopt_pet_vg, "field 'adoptPetVG'", RelativeLayout.class);
    target.adoptPetFeedingGif = Utils.findRequiredViewAsType(source, R.id.adopt_pet_feeding_gif, "field 'adoptPetFeedingGif'", GifImageView.class);
    target.adoptPetIV = Utils.findRequiredViewAsType(source, R.id.adopt_pet_iv, "field 'adoptPetIV'", GifImageView.class);
    target.adoptPetNest = Utils.findRequiredViewAsType(source, R.id.adopt_pet_nest, "field 'adoptPetNest'", ImageView.class);
    target.adoptPetFeedingRL = Utils.findRequiredViewAsType(source, R.id.adopt_pet_feeding_rl, "field 'adoptPetFeedingRL'", RelativeLayout.class);
    target.adoptPetFoodCL = Utils.findRequiredViewAsType(source, R.id.adopt_pet_food_cl, "field 'adoptPetFoodCL'", ConstraintLayout.class);
    target.adoptPetSnackPro = Utils.findRequiredViewAsType(source, R.id.adopt_pet_snack_pro, "field 'adoptPetSnackPro'", GradientRoundProgress.class);
    target.adoptPetSnackNum = Utils.findRequiredViewAsType(source, R.id.adopt_pet_snack_num, "field 'adoptPetSnackNum'", StrokeTextView.class);
    // Same pattern as the archives popup: the cast to ImageView happens before the listener is
    // attached, so a wrong type never leaves a listener behind.
    view = Utils.findRequiredView(source, R.id.adopt_pet_snack, "field 'adoptPetSnack' and method 'onClick'");
    target.adoptPetSnack = Utils.castView(view, R.id.adopt_pet_snack, "field 'adoptPetSnack'", ImageView.class);
    adoptPetSnackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The fodder progress ring is a clickable GradientRoundProgress, not just a display, so taps
    // on it reach onClick like the fodder icon's do.
    view = Utils.findRequiredView(source, R.id.adopt_pet_fodder_pro, "field 'adoptPetFodderPro' and method 'onClick'");
    target.adoptPetFodderPro = Utils.castView(view, R.id.adopt_pet_fodder_pro, "field 'adoptPetFodderPro'", GradientRoundProgress.class);
    adoptPetFodderProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This number label is bound without a listener, unlike the progress ring and icon around it.
    target.adoptPetFodderNum = Utils.findRequiredViewAsType(source, R.id.adopt_pet_fodder_num, "field 'adoptPetFodderNum'", StrokeTextView.class);
    view = Utils.findRequiredView(source, R.id.adopt_pet_fodder, "field 'adoptPetFodder' and method 'onClick'");
    target.adoptPetFodder = Utils.castView(view, R.id.adopt_pet_fodder, "field 'adoptPetFodder'", ImageView.class);
    adoptPetFodderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom layout and take-picture button get fields but no listener here, so any click
    // handling for them has to be set up elsewhere.
    target.adoptPetBottomCL = Utils.findRequiredViewAsType(source, R.id.adopt_pet_bottom_cl, "field 'adoptPetBottomCL'", ConstraintLayout.class);
    target.adoptTakePictureBtn = Utils.findRequiredViewAsType(source, R.id.adopt_take_picture_btn, "field 'adoptTakePictureBtn'", ImageView.class);
    // From here on, views are bound only for clicks. The activity has no field for them, so the
    // binding's own reference is the only handle unbind() has.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method, so a missing adopt_pet_info_cl is reported as a
    // missing onClick target.
    view = Utils.findRequiredView(source, R.id.adopt_pet_info_cl, "method 'onClick'");
    adoptPetInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_pet_popup_close, "method 'onClick'");
    adoptPetPopupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_pet_rank, "method 'onClick'");
    adoptPetRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_pet_store, "method 'onClick'");
    adoptPetStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the ten listeners. In total, four views have both an activity field and a listener,
    // and six have only a listener.
    view = Utils.findRequiredView(source, R.id.adopt_pet_codex, "method 'onClick'");
    adoptPetCodexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Tears down the binding. Subclasses overriding this must call super, or the fields and
   * listeners stay in place. Example: a first unbind() clears everything, and a second call on the
   * same binding throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdoptPetActivity target = this.target;
    // This guard runs before anything is cleared, so a repeated call fails fast instead of
    // dereferencing the view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the binding stops referring to the activity
    // even though the local copy is still used below.
    this.target = null;

    // Nulls all forty-one activity fields, so code running after unbind() that touches them will
    // hit a NullPointerException.
    target.needOffsetView = null;
    target.adoptPetLayout = null;
    target.adoptNoMove = null;
    target.adoptPetHS = null;
    target.adoptPetScreenFL = null;
    target.adoptPetScreenIv = null;
    target.flScreenPet = null;
    target.ivCancel = null;
    target.ivConfirm = null;
    target.ivItem = null;
    target.rlItem = null;
    target.llEdit = null;
    target.userHead = null;
    target.userPetName = null;
    target.userPetLevel = null;
    target.userPetPro = null;
    target.petArchivesPopup = null;
    target.petArchivesImage = null;
    target.petArchivesName = null;
    target.petArchivesYear = null;
    target.petArchivesLevel = null;
    target.petArchivesRankNum = null;
    target.petArchivesHungerPro = null;
    target.petArchivesHungerNum = null;
    target.petArchivesStatus = null;
    target.adoptLunchTime = null;
    target.adoptLunchPro = null;
    target.adoptPetVG = null;
    target.adoptPetFeedingGif = null;
    target.adoptPetIV = null;
    target.adoptPetNest = null;
    target.adoptPetFeedingRL = null;
    target.adoptPetFoodCL = null;
    target.adoptPetSnackPro = null;
    target.adoptPetSnackNum = null;
    target.adoptPetSnack = null;
    target.adoptPetFodderPro = null;
    target.adoptPetFodderNum = null;
    target.adoptPetFodder = null;
    target.adoptPetBottomCL = null;
    target.adoptTakePictureBtn = null;

    // Removing each listener drops the anonymous listener, which captured the activity, from a
    // view that may outlive this binding. The reference is then nulled.
    petArchivesPopupView.setOnClickListener(null);
    petArchivesPopupView = null;
    adoptPetSnackView.setOnClickListener(null);
    adoptPetSnackView = null;
    adoptPetFodderProView.setOnClickListener(null);
    adoptPetFodderProView = null;
    adoptPetFodderView.setOnClickListener(null);
    adoptPetFodderView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    adoptPetInfoView.setOnClickListener(null);
    adoptPetInfoView = null;
    adoptPetPopupCloseView.setOnClickListener(null);
    adoptPetPopupCloseView = null;
    adoptPetRankView.setOnClickListener(null);
    adoptPetRankView = null;
    adoptPetStoreView.setOnClickListener(null);
    adoptPetStoreView = null;
    // The codex view is the last of the ten. After this point the binding holds no views and no
    // activity.
    adoptPetCodexView.setOnClickListener(null);
    adoptPetCodexView = null;
  }
}
