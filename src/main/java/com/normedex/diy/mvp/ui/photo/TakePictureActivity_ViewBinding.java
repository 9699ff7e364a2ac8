/*
 * Connects TakePictureActivity's annotated view fields to views found by id under a root view, and
 * routes back-button clicks to the activity's onClick. The constructor must run before any bound
 * field is used, and each lookup fails loudly when a required view is missing. unbind reverses all
 * of it: it nulls every field and detaches the click listener, and it may be called only once per
 * instance.
 */
package com.normedex.diy.mvp.ui.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.TakePicImageView;

public class TakePictureActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a second unbind call is detected.
   */
  private TakePictureActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View titleBackView;

  @UiThread
  public TakePictureActivity_ViewBinding(TakePictureActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name when the id is not found, or when the
    // view has a different type for the AsType calls.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.takePictureCL = Utils.findRequiredViewAsType(source, R.id.take_picture_cl, "field 'takePictureCL'", ConstraintLayout.class);
    target.takePicZoomImage = Utils.findRequiredViewAsType(source, R.id.take_pic_zoom_image, "field 'takePicZoomImage'", TakePicImageView.class);
    target.takePicGuideCL = Utils.findRequiredViewAsType(source, R.id.take_pic_guide_cl, "field 'takePicGuideCL'", ConstraintLayout.class);
    target.takePictureBtn = Utils.findRequiredViewAsType(source, R.id.take_picture_btn_iv, "field 'takePictureBtn'", ImageView.class);
    target.takePicCropCL = Utils.findRequiredViewAsType(source, R.id.take_picture_crop_cl, "field 'takePicCropCL'", ConstraintLayout.class);
    target.takePicCropTop = Utils.findRequiredViewAsType(source, R.id.take_picture_crop_top_tv, "field 'takePicCropTop'", TextView.class);
    target.takePicCropBottom = Utils.findRequiredViewAsType(source, R.id.take_picture_crop_bottom_tv, "field 'takePicCropBottom'", TextView.class);
    target.takePicShareCL = Utils.findRequiredViewAsType(source, R.id.take_pic_share_cl, "field 'takePicShareCL'", LinearLayout.class);
    target.takePicRL = Utils.findRequiredViewAsType(source, R.id.take_pic_rl, "field 'takePicRL'", RelativeLayout.class);
    target.takePicView = Utils.findRequiredViewAsType(source, R.id.take_pic_view, "field 'takePicView'", LinearLayout.class);
    target.takePicImage = Utils.findRequiredViewAsType(source, R.id.take_pic_image, "field 'takePicImage'", ImageView.class);
    target.shareRetakeBtn = Utils.findRequiredViewAsType(source, R.id.share_retake_btn, "field 'shareRetakeBtn'", TextView.class);
    target.shareWechatBtn = Utils.findRequiredViewAsType(source, R.id.share_wechat_btn, "field 'shareWechatBtn'", TextView.class);
    target.shareWeChatMomentsBtn = Utils.findRequiredViewAsType(source, R.id.share_WeChatMoments_btn, "field 'shareWeChatMomentsBtn'", TextView.class);
    target.shareQQBtn = Utils.findRequiredViewAsType(source, R.id.share_qq_btn, "field 'shareQQBtn'", TextView.class);
    target.shareQQZoneBtn = Utils.findRequiredViewAsType(source, R.id.share_qq_zone_btn, "field 'shareQQZoneBtn'", TextView.class);
    target.sharePicBtn = Utils.findRequiredViewAsType(source, R.id.share_pic_btn, "field 'sharePicBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap on back calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePictureActivity target = this.target;
    // Guards against a second unbind: target is already null then, so the call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.takePictureCL = null;
    target.takePicZoomImage = null;
    target.takePicGuideCL = null;
    target.takePictureBtn = null;
    target.takePicCropCL = null;
    target.takePicCropTop = null;
    target.takePicCropBottom = null;
    target.takePicShareCL = null;
    target.takePicRL = null;
    target.takePicView = null;
    target.takePicImage = null;
    target.shareRetakeBtn = null;
    target.shareWechatBtn = null;
    target.shareWeChatMomentsBtn = null;
    target.shareQQBtn = null;
    target.shareQQZoneBtn = null;
    target.sharePicBtn = null;

    // Removing the listener stops later taps from reaching an activity whose bindings have been
    // cleared.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
