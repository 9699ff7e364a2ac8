/*
 * Wires the matting screen's views into MattingActivity fields and routes clicks from eight
 * controls to the activity's single onClick, then undoes both on unbind. The two-argument
 * constructor looks up each id under the source view and casts it where a typed field needs it. It
 * keeps every clickable view in a private field so unbind can detach that view's listener later.
 * Every listener forwards to the same target.onClick, so that method must tell the controls apart
 * by view id. unbind may run only once: it clears the target reference first, then nulls the
 * activity's fields and the listener references.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.MattingBorderView;
import com.normedex.diy.widget.MattingZoomImageView;
import com.normedex.widget.mIndicatorSeekBar;

public class MattingActivity_ViewBinding implements Unbinder {
  private MattingActivity target;

  /**
   * Clickable views are held here, not only on the activity, because title_back, bt_save_hand and
   * bt_clear have no activity field yet still need their listeners removed in unbind.
   */
  private View undoView;

  private View redoView;

  private View mattingButtonView;

  private View paintBrushView;

  private View shapeView;

  private View titleBackView;

  private View saveHandView;

  private View clearView;

  @UiThread
  public MattingActivity_ViewBinding(MattingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout; the content view must already be set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MattingActivity_ViewBinding(final MattingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws IllegalStateException naming the quoted field or method
    // when the id is absent from source, so a layout missing any of these ids fails here rather
    // than later with a null field.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    target.btPaintBrushSize = Utils.findRequiredViewAsType(source, R.id.bt_paint_brush_size, "field 'btPaintBrushSize'", mIndicatorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_undo, "field 'tvUndo' and method 'onClick'");
    target.tvUndo = Utils.castView(view, R.id.tv_undo, "field 'tvUndo'", TextView.class);
    undoView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a fast double tap on undo reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'tvRedo' and method 'onClick'");
    target.tvRedo = Utils.castView(view, R.id.tv_redo, "field 'tvRedo'", TextView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_matting, "field 'btMatting' and method 'onClick'");
    target.btMatting = Utils.castView(view, R.id.tv_matting, "field 'btMatting'", TextView.class);
    mattingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_paint_brush, "field 'btPaintBrush' and method 'onClick'");
    target.btPaintBrush = Utils.castView(view, R.id.bt_paint_brush, "field 'btPaintBrush'", TextView.class);
    paintBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shape, "field 'btShape' and method 'onClick'");
    target.btShape = Utils.castView(view, R.id.bt_shape, "field 'btShape'", TextView.class);
    shapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btEraser and the views down to mDisplayCardView are bound as fields only; no listener is
    // attached to them, so taps on the eraser do not reach onClick through this binding.
    target.btEraser = Utils.findRequiredViewAsType(source, R.id.bt_eraser, "field 'btEraser'", TextView.class);
    target.rlImageViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_image_view_container, "field 'rlImageViewContainer'", FrameLayout.class);
    target.mMattingZoomImageView = Utils.findRequiredViewAsType(source, R.id.mattingView, "field 'mMattingZoomImageView'", MattingZoomImageView.class);
    target.imgDisplayTouch = Utils.findRequiredViewAsType(source, R.id.imgDisplayTouch, "field 'imgDisplayTouch'", ImageView.class);
    target.ivPreviewImage = Utils.findRequiredViewAsType(source, R.id.iv_preview_image, "field 'ivPreviewImage'", ImageView.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seekBar, "field 'llSeekBar'", LinearLayout.class);
    target.mattingBorderView = Utils.findRequiredViewAsType(source, R.id.matting_border_view, "field 'mattingBorderView'", MattingBorderView.class);
    target.mDisplayCardView = Utils.findRequiredViewAsType(source, R.id.cv_display, "field 'mDisplayCardView'", CardView.class);
    // The back, save and clear controls have no activity field; only the listener is attached, and
    // the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_hand, "method 'onClick'");
    saveHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "method 'onClick'");
    clearView = view;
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
    MattingActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNeedOffsetView = null;
    target.btPaintBrushSize = null;
    target.tvUndo = null;
    target.tvRedo = null;
    target.btMatting = null;
    target.btPaintBrush = null;
    target.btShape = null;
    target.btEraser = null;
    target.rlImageViewContainer = null;
    target.mMattingZoomImageView = null;
    target.imgDisplayTouch = null;
    target.ivPreviewImage = null;
    target.llSeekBar = null;
    target.mattingBorderView = null;
    target.mDisplayCardView = null;

    // Listeners are detached so these views no longer hold anonymous listeners that capture the
    // activity, and the view references are then dropped from this binder.
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    mattingButtonView.setOnClickListener(null);
    mattingButtonView = null;
    paintBrushView.setOnClickListener(null);
    paintBrushView = null;
    shapeView.setOnClickListener(null);
    shapeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    saveHandView.setOnClickListener(null);
    saveHandView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
