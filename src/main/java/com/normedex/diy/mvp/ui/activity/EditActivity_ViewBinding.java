/*
 * Connects an EditActivity to the views in its layout and sends their clicks back to it. The
 * constructor finds each view by resource id under a root view, casts it to the declared type and
 * stores it in a field of the activity. For the buttons the activity reacts to, it also installs a
 * debouncing click listener that passes the clicked view to target.onClickView, and keeps its own
 * reference to that view. unbind reverses both steps: it nulls every activity field set here, then
 * detaches every listener installed here and drops its own view references. Binding needs the
 * layout to be in place already, and unbind can succeed only once per instance.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.MScrollView;
import com.normedex.widget.mIndicatorSeekBar;
import com.rallatec.draw.DrawView;

/**
 * Implements butterknife's Unbinder, so whoever holds this instance can later call unbind to
 * release the views; nothing in this class stores the instance anywhere, so keeping it is left to
 * the caller.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and its null state is
   * what marks the bindings as cleared.
   */
  private EditActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can detach it later,
   * even for views the activity has no field for, such as the title back button.
   */
  private View undoView;
  private View redoView;
  private View layerView;
  private View moreView;
  private View layerUpView;
  private View layerTopView;
  private View layerDownView;
  private View layerBottomView;
  private View baseLineView;
  private View rotateView;
  private View selectLayoutView;
  private View storeView;
  private View brushShapeLineView;
  private View brushShapeWriteView;
  private View frameView;
  private View brushView;
  private View chooseView;
  private View colorView;
  private View lineView;
  private View thicknessView;
  private View textFontView;
  private View textColorView;
  private View textSetView;
  private View titleBackView;
  private View saveHandView;
  private View selectCloseView;
  private View brushCloseView;
  private View setAlphaCloseView;
  private View textInputView;
  private View lessFontSizeView;
  private View addFontSizeView;
  private View lessFontRowView;
  private View addFontRowSizeView;
  private View lessFontColumnView;
  private View addFontColumnSizeView;
  private View textCloseView;
  private View unBoldView;
  private View unAlignLeftView;
  private View unCenterView;
  private View unAlignRightView;

  /**
   * Searches the activity's whole window, starting at its decor view, so every id below must exist
   * in the content the activity has set. Calling this before setContentView makes the first
   * required lookup throw.
   */
  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, and every lookup searches only under source. Lookups run top
   * to bottom, so the first id missing from the layout stops binding there with an exception.
   */
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // Reused scratch variable. It holds each clickable view through lookup, cast and listener
    // setup, so the same object ends up in the activity field and in this binding's field.
    View view;
    // findRequiredView throws IllegalStateException when no view with the id exists under source.
    // The quoted text only names the field and method in that error message and plays no part in
    // the lookup.
    target.needOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'needOffsetView'");
    view = Utils.findRequiredView(source, R.id.bt_undo, "field 'btUndo' and method 'onClickView'");
    // castView checks the found view against ImageView and throws if the layout puts another type
    // at this id. After it runs, btUndo and undoView hold the same object.
    target.btUndo = Utils.castView(view, R.id.bt_undo, "field 'btUndo'", ImageView.class);
    undoView = view;
    // DebouncingOnClickListener calls doClick only while its shared gate is open, and it reopens
    // the gate on a later main-thread pass. A second tap in the same burst, on this or any other
    // debounced button, is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the tapped view, as its only argument, to this
        // one method. Telling undo, redo and the rest apart is left to onClickView. The final
        // target parameter is what these inner classes capture.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_redo, "field 'btRedo' and method 'onClickView'");
    target.btRedo = Utils.castView(view, R.id.bt_redo, "field 'btRedo'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_layer, "field 'btLayer' and method 'onClickView'");
    target.btLayer = Utils.castView(view, R.id.bt_layer, "field 'btLayer'", ImageView.class);
    layerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more, "field 'btMore' and method 'onClickView'");
    target.btMore = Utils.castView(view, R.id.bt_more, "field 'btMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views the
    // activity keeps but takes no clicks from here, so no listener and no binding field is kept
    // for them.
    target.editLayerLayout = Utils.findRequiredViewAsType(source, R.id.edit_layer_layout, "field 'editLayerLayout'", LinearLayout.class);
    // The top, up, down and bottom layer buttons are cast to TextView, unlike the ImageView
    // buttons above. The layout must therefore use a TextView or a subclass of it at these ids.
    view = Utils.findRequiredView(source, R.id.bt_layer_top, "field 'btLayerTop' and method 'onClickView'");
    target.btLayerTop = Utils.castView(view, R.id.bt_layer_top, "field 'btLayerTop'", TextView.class);
    layerTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_layer_up, "field 'btLayerUp' and method 'onClickView'");
    target.btLayerUp = Utils.castView(view, R.id.bt_layer_up, "field 'btLayerUp'", TextView.class);
    layerUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_layer_down, "field 'btLayerDown' and method 'onClickView'");
    target.btLayerDown = Utils.castView(view, R.id.bt_layer_down, "field 'btLayerDown'", TextView.class);
    layerDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_layer_bottom, "field 'btLayerBottom' and method 'onClickView'");
    target.btLayerBottom = Utils.castView(view, R.id.bt_layer_bottom, "field 'btLayerBottom'", TextView.class);
    layerBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound only as a container the activity can use; it gets no listener, unlike the base-line
    // and rotate buttons that follow.
    target.editMoreLayout = Utils.findRequiredViewAsType(source, R.id.edit_more_layout, "field 'editMoreLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_base_line, "field 'btBaseLine' and method 'onClickView'");
    target.btBaseLine = Utils.castView(view, R.id.bt_base_line, "field 'btBaseLine'", TextView.class);
    baseLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rotate, "field 'btRotate' and method 'onClickView'");
    target.btRotate = Utils.castView(view, R.id.bt_rotate, "field 'btRotate'", TextView.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The view at fl_edit must be a DrawView or a subclass of it, not just any container, or the
    // cast throws while binding.
    target.mDrawView = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'mDrawView'", DrawView.class);
    // The layout must declare an MScrollView at this id, because the typed lookup checks the class
    // before assigning.
    target.msvEdit = Utils.findRequiredViewAsType(source, R.id.msv_edit, "field 'msvEdit'", MScrollView.class);
    // These RelativeLayout fields are bound for the activity to use but get no listener here, so
    // any click handling on them has to be set up by the activity itself.
    target.btImage = Utils.findRequiredViewAsType(source, R.id.bt_image, "field 'btImage'", RelativeLayout.class);
    target.btText = Utils.findRequiredViewAsType(source, R.id.bt_text, "field 'btText'", RelativeLayout.class);
    target.btBackground = Utils.findRequiredViewAsType(source, R.id.bt_background, "field 'btBackground'", RelativeLayout.class);
    target.btPain = Utils.findRequiredViewAsType(source, R.id.bt_pain, "field 'btPain'", RelativeLayout.class);
    target.btIcon = Utils.findRequiredViewAsType(source, R.id.bt_icon, "field 'btIcon'", RelativeLayout.class);
    target.btBackgroundRL = Utils.findRequiredViewAsType(source, R.id.bt_background_rl, "field 'btBackgroundRL'", RelativeLayout.class);
    target.btPainRL = Utils.findRequiredViewAsType(source, R.id.bt_pain_rl, "field 'btPainRL'", RelativeLayout.class);
    target.btIconRL = Utils.findRequiredViewAsType(source, R.id.bt_icon_rl, "field 'btIconRL'", RelativeLayout.class);
    // The field editStore is bound from the id edit_store_un. Renaming the id in the layout means
    // changing both arguments here to match.
    view = Utils.findRequiredView(source, R.id.edit_store_un, "field 'editStore' and method 'onClickView'");
    target.editStore = Utils.castView(view, R.id.edit_store_un, "field 'editStore'", ImageView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.editCusBg = Utils.findRequiredViewAsType(source, R.id.edit_list_cus_bg_bt, "field 'editCusBg'", ImageView.class);
    target.rvSelectType = Utils.findRequiredViewAsType(source, R.id.rv_select_type, "field 'rvSelectType'", RecyclerView.class);
    target.rvSelectView = Utils.findRequiredViewAsType(source, R.id.rv_select_view, "field 'rvSelectView'", RecyclerView.class);
    target.editSelectView = Utils.findRequiredViewAsType(source, R.id.edit_select_view, "field 'editSelectView'", RelativeLayout.class);
    // edSelectLayout is both stored and made clickable, while editSelectView just above is only
    // stored.
    view = Utils.findRequiredView(source, R.id.edit_select_layout, "field 'edSelectLayout' and method 'onClickView'");
    target.edSelectLayout = Utils.castView(view, R.id.edit_select_layout, "field 'edSelectLayout'", RelativeLayout.class);
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The alpha seek bar must be an mIndicatorSeekBar at this id. Like the other seek bars bound
    // here, it gets no listener from this class.
    target.editSetAlphaSeek = Utils.findRequiredViewAsType(source, R.id.edit_set_alpha_seek, "field 'editSetAlphaSeek'", mIndicatorSeekBar.class);
    target.editSetAlphaLine = Utils.findRequiredViewAsType(source, R.id.edit_set_alpha_line, "field 'editSetAlphaLine'", ImageView.class);
    // A RecyclerView is only located and stored here; adapters and layout managers are not set by
    // this class.
    target.rvBitmapColor = Utils.findRequiredViewAsType(source, R.id.rv_bitmap_color, "field 'rvBitmapColor'", RecyclerView.class);
    target.editSetAlphaLayout = Utils.findRequiredViewAsType(source, R.id.edit_set_alpha_layout, "field 'editSetAlphaLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.brush_shape_line, "field 'brushShapeLine' and method 'onClickView'");
    target.brushShapeLine = Utils.castView(view, R.id.brush_shape_line, "field 'brushShapeLine'", ImageView.class);
    brushShapeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_shape_write, "field 'brushShapeWrite' and method 'onClickView'");
    target.brushShapeWrite = Utils.castView(view, R.id.brush_shape_write, "field 'brushShapeWrite'", ImageView.class);
    brushShapeWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.brushSize = Utils.findRequiredViewAsType(source, R.id.brush_size, "field 'brushSize'", mIndicatorSeekBar.class);
    target.brushSizeLayout = Utils.findRequiredViewAsType(source, R.id.brush_size_layout, "field 'brushSizeLayout'", LinearLayout.class);
    // tvFrame comes from the id tv_kx and must be an ImageView there. Renaming the id in the
    // layout means changing both arguments here too.
    view = Utils.findRequiredView(source, R.id.tv_kx, "field 'tvFrame' and method 'onClickView'");
    target.tvFrame = Utils.castView(view, R.id.tv_kx, "field 'tvFrame'", ImageView.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brush, "field 'tvBrush' and method 'onClickView'");
    target.tvBrush = Utils.castView(view, R.id.tv_brush, "field 'tvBrush'", ImageView.class);
    brushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onClickView'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onClickView'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", ImageView.class);
    colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine' and method 'onClickView'");
    target.tvLine = Utils.castView(view, R.id.tv_line, "field 'tvLine'", ImageView.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thickness, "field 'tvThickness' and method 'onClickView'");
    target.tvThickness = Utils.castView(view, R.id.tv_thickness, "field 'tvThickness'", ImageView.class);
    thicknessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The color list, alpha seek bar and the two layouts after it are bound without listeners, so
    // the activity works with them only through these fields.
    target.rvColorView = Utils.findRequiredViewAsType(source, R.id.rv_color_view, "field 'rvColorView'", RecyclerView.class);
    target.brushAlpha = Utils.findRequiredViewAsType(source, R.id.brush_alpha, "field 'brushAlpha'", mIndicatorSeekBar.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.edBrushLayout = Utils.findRequiredViewAsType(source, R.id.edit_brush_layout, "field 'edBrushLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_text_font_bt, "field 'editTextFont' and method 'onClickView'");
    target.editTextFont = Utils.castView(view, R.id.edit_text_font_bt, "field 'editTextFont'", ImageView.class);
    textFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_color_bt, "field 'editTextColor' and method 'onClickView'");
    target.editTextColor = Utils.castView(view, R.id.edit_text_color_bt, "field 'editTextColor'", ImageView.class);
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_set_bt, "field 'editTextSet' and method 'onClickView'");
    target.editTextSet = Utils.castView(view, R.id.edit_text_set_bt, "field 'editTextSet'", ImageView.class);
    textSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The three font readouts are TextViews bound without listeners. Their values are presumably
    // changed from onClickView, which the less and add buttons further down all reach.
    target.editFontSize = Utils.findRequiredViewAsType(source, R.id.edit_font_size, "field 'editFontSize'", TextView.class);
    target.editTextAlpha = Utils.findRequiredViewAsType(source, R.id.edit_text_alpha_is, "field 'editTextAlpha'", mIndicatorSeekBar.class);
    target.editTextAlphaLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_alpha_layout, "field 'editTextAlphaLayout'", LinearLayout.class);
    target.rvTextList = Utils.findRequiredViewAsType(source, R.id.rv_text_list, "field 'rvTextList'", RecyclerView.class);
    target.editFontRowSize = Utils.findRequiredViewAsType(source, R.id.edit_font_row_size, "field 'editFontRowSize'", TextView.class);
    target.editFontColumnSize = Utils.findRequiredViewAsType(source, R.id.edit_font_column_size, "field 'editFontColumnSize'", TextView.class);
    target.editTextStyleLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_style_layout, "field 'editTextStyleLayout'", LinearLayout.class);
    target.editTextLayout = Utils.findRequiredViewAsType(source, R.id.edit_text_layout, "field 'editTextLayout'", RelativeLayout.class);
    // From here on, each button is looked up only to receive clicks. The message mentions just the
    // method, nothing is written into the activity, and the binding field becomes the only
    // reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickView'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_hand, "method 'onClickView'");
    saveHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_select_close, "method 'onClickView'");
    selectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_brush_close, "method 'onClickView'");
    brushCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_set_alpha_close, "method 'onClickView'");
    setAlphaCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_input_bt, "method 'onClickView'");
    textInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The less and add buttons for size, row and column come in pairs, all sent to the same
    // handler. That handler has to tell them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.edit_less_font_size_bt, "method 'onClickView'");
    lessFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_add_font_size_bt, "method 'onClickView'");
    addFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_less_font_row_bt, "method 'onClickView'");
    lessFontRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_add_font_row_size_bt, "method 'onClickView'");
    addFontRowSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_less_font_column_bt, "method 'onClickView'");
    lessFontColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_add_font_column_size_bt, "method 'onClickView'");
    addFontColumnSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_close, "method 'onClickView'");
    textCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The bold and alignment buttons are also click-only. Any selected look they show is not
    // tracked by this class.
    view = Utils.findRequiredView(source, R.id.edit_un_bold, "method 'onClickView'");
    unBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_un_align_left, "method 'onClickView'");
    unAlignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_un_center, "method 'onClickView'");
    unCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_un_align_right, "method 'onClickView'");
    unAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Clears in two passes: first the activity's fields, then the listeners. The second pass matters
   * because each listener keeps the activity reachable through the captured target for as long as
   * its view lives.
   */
  @Override
  public void unbind() {
    // The field is copied and nulled before any clearing, so a second call fails at the check and
    // changes nothing. For example, calling unbind twice throws IllegalStateException with the
    // message "Bindings already cleared." on the second call.
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these only drops the activity's references. The views stay in the layout with their
    // current state, so the activity must not read these fields after unbind.
    target.needOffsetView = null;
    target.btUndo = null;
    target.btRedo = null;
    target.btLayer = null;
    target.btMore = null;
    target.editLayerLayout = null;
    target.btLayerTop = null;
    target.btLayerUp = null;
    target.btLayerDown = null;
    target.btLayerBottom = null;
    target.editMoreLayout = null;
    target.btBaseLine = null;
    target.btRotate = null;
    target.mDrawView = null;
    target.msvEdit = null;
    target.btImage = null;
    target.btText = null;
    target.btBackground = null;
    target.btPain = null;
    target.btIcon = null;
    target.btBackgroundRL = null;
    target.btPainRL = null;
    target.btIconRL = null;
    target.editStore = null;
    target.editCusBg = null;
    target.rvSelectType = null;
    target.rvSelectView = null;
    target.editSelectView = null;
    target.edSelectLayout = null;
    target.editSetAlphaSeek = null;
    target.editSetAlphaLine = null;
    target.rvBitmapColor = null;
    target.editSetAlphaLayout = null;
    target.brushShapeLine = null;
    target.brushShapeWrite = null;
    target.lineLayout = null;
    target.brushSize = null;
    target.brushSizeLayout = null;
    target.tvFrame = null;
    target.tvBrush = null;
    target.tvChoose = null;
    target.tvColor = null;
    target.tvLine = null;
    target.tvThickness = null;
    target.rvColorView = null;
    target.brushAlpha = null;
    target.colorLayout = null;
    target.edBrushLayout = null;
    target.editTextFont = null;
    target.editTextColor = null;
    target.editTextSet = null;
    target.editFontSize = null;
    target.editTextAlpha = null;
    target.editTextAlphaLayout = null;
    target.rvTextList = null;
    target.editFontRowSize = null;
    target.editFontColumnSize = null;
    target.editTextStyleLayout = null;
    target.editTextLayout = null;

    // setOnClickListener(null) detaches the debouncing listener, and then the binding's own
    // reference is dropped. A new clickable view needs its field, its setup in the constructor and
    // a matching pair here, or its listener stays attached after unbind.
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    layerView.setOnClickListener(null);
    layerView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    layerTopView.setOnClickListener(null);
    layerTopView = null;
    layerUpView.setOnClickListener(null);
    layerUpView = null;
    layerDownView.setOnClickListener(null);
    layerDownView = null;
    layerBottomView.setOnClickListener(null);
    layerBottomView = null;
    baseLineView.setOnClickListener(null);
    baseLineView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
    brushShapeLineView.setOnClickListener(null);
    brushShapeLineView = null;
    brushShapeWriteView.setOnClickListener(null);
    brushShapeWriteView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    brushView.setOnClickListener(null);
    brushView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    thicknessView.setOnClickListener(null);
    thicknessView = null;
    textFontView.setOnClickListener(null);
    textFontView = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    textSetView.setOnClickListener(null);
    textSetView = null;
    // These views have no activity field, so this is the only place their listeners are removed.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    saveHandView.setOnClickListener(null);
    saveHandView = null;
    selectCloseView.setOnClickListener(null);
    selectCloseView = null;
    brushCloseView.setOnClickListener(null);
    brushCloseView = null;
    setAlphaCloseView.setOnClickListener(null);
    setAlphaCloseView = null;
    textInputView.setOnClickListener(null);
    textInputView = null;
    lessFontSizeView.setOnClickListener(null);
    lessFontSizeView = null;
    addFontSizeView.setOnClickListener(null);
    addFontSizeView = null;
    lessFontRowView.setOnClickListener(null);
    lessFontRowView = null;
    addFontRowSizeView.setOnClickListener(null);
    addFontRowSizeView = null;
    lessFontColumnView.setOnClickListener(null);
    lessFontColumnView = null;
    addFontColumnSizeView.setOnClickListener(null);
    addFontColumnSizeView = null;
    textCloseView.setOnClickListener(null);
    textCloseView = null;
    unBoldView.setOnClickListener(null);
    unBoldView = null;
    unAlignLeftView.setOnClickListener(null);
    unAlignLeftView = null;
    unCenterView.setOnClickListener(null);
    unCenterView = null;
    // The last pair; after it the binding holds no view references, and any later unbind call
    // fails at the target check.
    unAlignRightView.setOnClickListener(null);
    unAlignRightView = null;
  }
}
