/*
 * Wires the views of the brush editing screen to fields of a BrushActivity and sends clicks on
 * nineteen of them to the activity's single onClick method, using the Butter Knife helper classes.
 * The constructor looks up every view by id under a root view, casts it where a typed field needs
 * it, and attaches a debounced click listener where a click is wanted. It keeps its own reference
 * to each clickable view, because some clickable views have no field in the activity. unbind must
 * run once, after the constructor: it nulls the activity's fields, detaches every listener and
 * drops the held views.
 */
package com.normedex.diy.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedex.diy.R;
import com.normedex.diy.widget.ColorPickerView;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.widget.mIndicatorSeekBar;

/**
 * An instance serves one activity for one binding: the constructor fills it, and after unbind it
 * cannot be reused, because a second unbind throws.
 */
public class BrushActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as "already cleared".
   */
  private BrushActivity target;

  /**
   * The view fields below hold each view that got a click listener. unbind nulls the activity's
   * fields first and still needs these views to detach the listeners.
   */
  private View viewBtUndo;

  private View viewBtRedo;

  private View viewEditStoreUn;

  private View viewBrushShapeLine;

  private View viewBrushShapeWrite;

  private View viewBtnChoose;

  private View viewBtnColor;

  private View viewBtnLineType;

  private View viewBtnBrush;

  /**
   * Named after the layout id rl_layout; the same view is stored in the activity as
   * moreColorSelect.
   */
  private View viewRlLayout;

  private View viewColorMoreLayout;

  /**
   * No activity field points at this view, so this is the only reference unbind has for clearing
   * its listener.
   */
  private View viewTitleBack;

  private View viewBtSaveBrush;

  private View viewBtnEraser;

  private View viewBtnThickness;

  private View viewEditSelectClose;

  private View viewEditBrushClose;

  private View viewIvColorMore;

  private View viewColorMoreClose;

  /**
   * Searches the whole window's decor view. Each lookup below only finds its id once the
   * activity's layout is in the window, so this must run after the content view is set.
   */
  @UiThread
  public BrushActivity_ViewBinding(BrushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under. A missing id makes the required-view helpers
   * fail with an exception that names the description string, so a layout edit that drops or
   * renames an id breaks construction at once.
   */
  @UiThread
  public BrushActivity_ViewBinding(final BrushActivity target, View source) {
    // The listeners below capture the final parameter, not this field. Nulling the field in unbind
    // therefore does not stop them from calling the activity; only removing the listeners does.
    this.target = target;

    View view;
    // Stored as a plain View, so no type check is made.
    target.viewNeedOffsetView = Utils.findRequiredView(source, R.id.view_needOffsetView, "field 'viewNeedOffsetView'");
    // The description names both the field and the method, so an error message points at the
    // binding that needs the id.
    view = Utils.findRequiredView(source, R.id.bt_undo, "field 'btUndo' and method 'onClick'");
    // castView checks that the found view is a TextView and fails with the description if it is
    // not.
    target.btUndo = Utils.castView(view, R.id.bt_undo, "field 'btUndo'", TextView.class);
    viewBtUndo = view;
    // A Butter Knife debouncing listener ignores a click that comes before the previous accepted
    // click's posted re-enable has run. That flag is shared by all such listeners, so two quick
    // taps, even on different buttons here, trigger onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick, so the activity has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_redo, "field 'btRedo' and method 'onClick'");
    target.btRedo = Utils.castView(view, R.id.bt_redo, "field 'btRedo'", TextView.class);
    viewBtRedo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_store_un, "field 'editStoreUn' and method 'onClick'");
    target.editStoreUn = Utils.castView(view, R.id.edit_store_un, "field 'editStoreUn'", TextView.class);
    viewEditStoreUn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fields without a click handler use a single find-and-cast call and keep no separate view
    // reference, since unbind has no listener to remove from them.
    target.rvSelectView = Utils.findRequiredViewAsType(source, R.id.rv_select_view, "field 'rvSelectView'", BSRecyclerViewLayout.class);
    target.rvSelectType = Utils.findRequiredViewAsType(source, R.id.rv_select_type, "field 'rvSelectType'", BSRecyclerViewLayout.class);
    target.editSelectView = Utils.findRequiredViewAsType(source, R.id.edit_select_view, "field 'editSelectView'", RelativeLayout.class);
    target.editSelectLayout = Utils.findRequiredViewAsType(source, R.id.edit_select_layout, "field 'editSelectLayout'", RelativeLayout.class);
    target.editSelectLine = Utils.findRequiredView(source, R.id.edit_select_line, "field 'editSelectLine'");
    view = Utils.findRequiredView(source, R.id.brush_shape_line, "field 'brushShapeLine' and method 'onClick'");
    target.brushShapeLine = Utils.castView(view, R.id.brush_shape_line, "field 'brushShapeLine'", ImageView.class);
    viewBrushShapeLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_shape_write, "field 'brushShapeWrite' and method 'onClick'");
    target.brushShapeWrite = Utils.castView(view, R.id.brush_shape_write, "field 'brushShapeWrite'", ImageView.class);
    viewBrushShapeWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.brushSizeTv = Utils.findRequiredViewAsType(source, R.id.brush_size_tv, "field 'brushSizeTv'", TextView.class);
    // Cast to the custom mIndicatorSeekBar type; a layout that declares a different class for this
    // id fails here.
    target.brushSize = Utils.findRequiredViewAsType(source, R.id.brush_size, "field 'brushSize'", mIndicatorSeekBar.class);
    target.brushSizeLayout = Utils.findRequiredViewAsType(source, R.id.brush_size_layout, "field 'brushSizeLayout'", LinearLayout.class);
    target.brushAlphaTv = Utils.findRequiredViewAsType(source, R.id.brush_alpha_tv, "field 'brushAlphaTv'", TextView.class);
    target.brushAlpha = Utils.findRequiredViewAsType(source, R.id.brush_alpha, "field 'brushAlpha'", mIndicatorSeekBar.class);
    // The container layouts ending in Rl get fields only. Clicks for btn_brush, btn_eraser and
    // btn_thickness are registered further down on their own ids, which have no activity field.
    target.btnBrushRl = Utils.findRequiredViewAsType(source, R.id.btn_brush_rl, "field 'btnBrushRl'", RelativeLayout.class);
    target.btnEraserRl = Utils.findRequiredViewAsType(source, R.id.btn_eraser_rl, "field 'btnEraserRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", LinearLayout.class);
    viewBtnChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnChooseRl = Utils.findRequiredViewAsType(source, R.id.btn_choose_rl, "field 'btnChooseRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_color, "field 'btnColor' and method 'onClick'");
    target.btnColor = Utils.castView(view, R.id.btn_color, "field 'btnColor'", LinearLayout.class);
    viewBtnColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnColorRl = Utils.findRequiredViewAsType(source, R.id.btn_color_rl, "field 'btnColorRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_line_type, "field 'btnLineType' and method 'onClick'");
    target.btnLineType = Utils.castView(view, R.id.btn_line_type, "field 'btnLineType'", LinearLayout.class);
    viewBtnLineType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnLineTypeRl = Utils.findRequiredViewAsType(source, R.id.btn_line_type_rl, "field 'btnLineTypeRl'", RelativeLayout.class);
    target.btnLineTypeIv = Utils.findRequiredViewAsType(source, R.id.btn_line_type_iv, "field 'btnLineTypeIv'", ImageView.class);
    target.btnLineTypeTv = Utils.findRequiredViewAsType(source, R.id.btn_line_type_tv, "field 'btnLineTypeTv'", TextView.class);
    target.btnThicknessRl = Utils.findRequiredViewAsType(source, R.id.btn_thickness_rl, "field 'btnThicknessRl'", RelativeLayout.class);
    target.rvColorView = Utils.findRequiredViewAsType(source, R.id.rv_color_view, "field 'rvColorView'", RecyclerView.class);
    target.colorLayout = Utils.findRequiredViewAsType(source, R.id.color_layout, "field 'colorLayout'", LinearLayout.class);
    target.editBrushLayout = Utils.findRequiredViewAsType(source, R.id.edit_brush_layout, "field 'editBrushLayout'", RelativeLayout.class);
    // The id is rl_layout, but the field is moreColorSelect, and the description quotes the field
    // name, so errors mention moreColorSelect.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'moreColorSelect' and method 'onClick'");
    target.moreColorSelect = Utils.castView(view, R.id.rl_layout, "field 'moreColorSelect'", RelativeLayout.class);
    viewRlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // edit_color_more_layout is a different id from color_more_layout, which gets a click listener
    // further down but no field.
    target.moreColorLayout = Utils.findRequiredViewAsType(source, R.id.edit_color_more_layout, "field 'moreColorLayout'", RelativeLayout.class);
    target.moreColorView = Utils.findRequiredViewAsType(source, R.id.color_more_view, "field 'moreColorView'", RelativeLayout.class);
    target.moreColorPicker = Utils.findRequiredViewAsType(source, R.id.color_more_picker, "field 'moreColorPicker'", ColorPickerView.class);
    target.moreColorAdd = Utils.findRequiredViewAsType(source, R.id.color_more_add_iv, "field 'moreColorAdd'", RoundishImageView.class);
    target.moreColorList = Utils.findRequiredViewAsType(source, R.id.color_more_list, "field 'moreColorList'", RecyclerView.class);
    target.editBLayout = Utils.findRequiredViewAsType(source, R.id.edit_b_layout, "field 'editBLayout'", RelativeLayout.class);
    target.editBrushImage = Utils.findRequiredViewAsType(source, R.id.edit_brush_image, "field 'editBrushImage'", ImageView.class);
    target.editBrushContainer = Utils.findRequiredViewAsType(source, R.id.edit_brush_container, "field 'editBrushContainer'", FrameLayout.class);
    target.btColorAbsorption = Utils.findRequiredViewAsType(source, R.id.bt_color_absorption, "field 'btColorAbsorption'", ImageView.class);
    target.absorptionLayout = Utils.findRequiredViewAsType(source, R.id.absorption_layout, "field 'absorptionLayout'", RelativeLayout.class);
    target.colorAbsorptionImage = Utils.findRequiredViewAsType(source, R.id.color_absorption_image, "field 'colorAbsorptionImage'", ImageView.class);
    // Stored as a plain View with no cast.
    target.vLocation = Utils.findRequiredView(source, R.id.view_location, "field 'vLocation'");
    target.viewCLocation = Utils.findRequiredViewAsType(source, R.id.view_c_location, "field 'viewCLocation'", ImageView.class);
    // The description mentions only the method: this view gets a listener but no activity field,
    // so viewTitleBack is the only reference to it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_brush, "method 'onClick'");
    viewBtSaveBrush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brush, "method 'onClick'");
    viewBtnBrush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eraser, "method 'onClick'");
    viewBtnEraser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thickness, "method 'onClick'");
    viewBtnThickness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_select_close, "method 'onClick'");
    viewEditSelectClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_brush_close, "method 'onClick'");
    viewEditBrushClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_more, "method 'onClick'");
    viewIvColorMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id only routes clicks to onClick; the activity reaches the surrounding panel through
    // moreColorLayout, which is a different id.
    view = Utils.findRequiredView(source, R.id.color_more_layout, "method 'onClick'");
    viewColorMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_more_close, "method 'onClick'");
    viewColorMoreClose = view;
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
    // The target is copied to a local first, so the field can be marked cleared before the rest of
    // the work runs.
    BrushActivity target = this.target;
    // A second call finds null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so any activity code that runs after
    // unbind and touches them must check for null.
    target.viewNeedOffsetView = null;
    target.btUndo = null;
    target.btRedo = null;
    target.editStoreUn = null;
    target.rvSelectView = null;
    target.rvSelectType = null;
    target.editSelectView = null;
    target.editSelectLayout = null;
    target.editSelectLine = null;
    target.brushShapeLine = null;
    target.brushShapeWrite = null;
    target.lineLayout = null;
    target.brushSizeTv = null;
    target.brushSize = null;
    target.brushSizeLayout = null;
    target.brushAlphaTv = null;
    target.brushAlpha = null;
    target.btnBrushRl = null;
    target.btnEraserRl = null;
    target.btnChoose = null;
    target.btnChooseRl = null;
    target.btnColor = null;
    target.btnColorRl = null;
    target.btnLineType = null;
    target.btnLineTypeRl = null;
    target.btnLineTypeIv = null;
    target.btnLineTypeTv = null;
    target.btnThicknessRl = null;
    target.rvColorView = null;
    target.colorLayout = null;
    target.editBrushLayout = null;
    target.moreColorSelect = null;
    target.moreColorLayout = null;
    target.moreColorView = null;
    target.moreColorPicker = null;
    target.moreColorAdd = null;
    target.moreColorList = null;
    target.editBLayout = null;
    target.editBrushImage = null;
    target.editBrushContainer = null;
    target.btColorAbsorption = null;
    target.absorptionLayout = null;
    target.colorAbsorptionImage = null;
    target.vLocation = null;
    target.viewCLocation = null;

    // Each listener holds the activity through its captured reference. Detaching the listeners
    // stops late clicks from reaching onClick after unbind and lets the views drop that reference;
    // the held view is then nulled too.
    viewBtUndo.setOnClickListener(null);
    viewBtUndo = null;
    viewBtRedo.setOnClickListener(null);
    viewBtRedo = null;
    viewEditStoreUn.setOnClickListener(null);
    viewEditStoreUn = null;
    viewBrushShapeLine.setOnClickListener(null);
    viewBrushShapeLine = null;
    viewBrushShapeWrite.setOnClickListener(null);
    viewBrushShapeWrite = null;
    viewBtnChoose.setOnClickListener(null);
    viewBtnChoose = null;
    viewBtnColor.setOnClickListener(null);
    viewBtnColor = null;
    viewBtnLineType.setOnClickListener(null);
    viewBtnLineType = null;
    viewRlLayout.setOnClickListener(null);
    viewRlLayout = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewBtSaveBrush.setOnClickListener(null);
    viewBtSaveBrush = null;
    viewBtnBrush.setOnClickListener(null);
    viewBtnBrush = null;
    viewBtnEraser.setOnClickListener(null);
    viewBtnEraser = null;
    viewBtnThickness.setOnClickListener(null);
    viewBtnThickness = null;
    viewEditSelectClose.setOnClickListener(null);
    viewEditSelectClose = null;
    viewEditBrushClose.setOnClickListener(null);
    viewEditBrushClose = null;
    viewIvColorMore.setOnClickListener(null);
    viewIvColorMore = null;
    viewColorMoreLayout.setOnClickListener(null);
    viewColorMoreLayout = null;
    viewColorMoreClose.setOnClickListener(null);
    // This is the last held view. After it, the binding keeps no references to either the activity
    // or its views.
    viewColorMoreClose = null;
  }
}
