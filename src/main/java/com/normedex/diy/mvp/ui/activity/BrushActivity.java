/*
 * Lets the user draw a brush stroke over a background bitmap and returns the result to the caller
 * through EventBus. drawView and drawer are one DrawView object: drawer (the IDraw interface)
 * takes paint attributes, and drawView takes view calls such as size, draw type and save. The
 * fields currentBrushColor, brushBitmap and colorShape keep the last chosen pen, so returning from
 * the eraser or the picker can rebuild the paint. Brush choices come from intent labels or from
 * the presenter's onLabelsLoaded and onElementsLoaded callbacks. Colour comes from three sources:
 * a preset grid, a user-saved list in SPUtils, and an eyedropper that samples a snapshot of the
 * canvas. Saving goes drawView.save, then onSaved, then BitmapUtils.processBitmap, then
 * saveBrushImage, which posts BrushData under "set_brush_image" and finishes.
 */
package com.normedex.diy.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PathDashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.di.component.AppComponent;
import com.normedex.diy.R;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.base.BaseApp;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerBrushComponent;
import com.normedex.diy.mvp.presenter.BrushPresenter;
import com.normedex.diy.mvp.ui.adapter.BrushAdapter;
import com.normedex.diy.mvp.ui.adapter.ColorAdapter;
import com.normedex.diy.mvp.ui.adapter.SelectTypeAdapter;
import com.normedex.diy.mvp.ui.entity.ColorBean;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;
import com.normedex.diy.utils.BitmapPool;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.utils.ColorUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.ImageLoader;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.TimeUtils;
import com.normedex.diy.widget.ColorPickerView;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.widget.mIndicatorSeekBar;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawColorShape;
import com.rallatec.draw.DrawOnTouchGestureListener;
import com.rallatec.draw.DrawParams;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.DrawTouchDetector;
import com.rallatec.draw.DrawView;
import com.rallatec.draw.IDrawListener;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.entity.BrushData;
import com.rallatec.draw.entity.TemplateData;
import com.rallatec.draw.util.ImageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.normedex.diy.mvp.contract.BrushContract;
import com.normedex.diy.mvp.ui.listener.BitmapSaveCallback;
import com.normedex.diy.mvp.ui.listener.ImageSaveCallback;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BrushActivity extends LBaseActivity<BrushPresenter> implements BrushContract.View {

    /**
     * The selected flag on each *Rl container marks which toolbar tab is active; clicks arrive in
     * onClick under the matching btn_* ids, and showBrushPanel resets all six flags.
     */
    @BindView(R.id.btn_brush_rl)
    RelativeLayout btnBrushRl;
    @BindView(R.id.btn_eraser_rl)
    RelativeLayout btnEraserRl;
    /**
     * The btnChoose, btnColor and btnLineType rows are set INVISIBLE rather than GONE while the
     * eraser or a texture pen is active, so the toolbar keeps its layout.
     */
    @BindView(R.id.btn_choose)
    LinearLayout btnChoose;
    @BindView(R.id.btn_choose_rl)
    RelativeLayout btnChooseRl;
    @BindView(R.id.btn_color)
    LinearLayout btnColor;
    @BindView(R.id.btn_color_rl)
    RelativeLayout btnColorRl;
    @BindView(R.id.btn_line_type)
    LinearLayout btnLineType;
    @BindView(R.id.btn_line_type_rl)
    RelativeLayout btnLineTypeRl;
    @BindView(R.id.btn_line_type_tv)
    TextView btnLineTypeTv;
    @BindView(R.id.btn_line_type_iv)
    ImageView btnLineTypeIv;
    @BindView(R.id.btn_thickness_rl)
    RelativeLayout btnThicknessRl;

    /**
     * The selected state of btUndo and btRedo mirrors drawView.isHaveUndo and isHaveRedo; it is
     * refreshed only after an undo or redo press.
     */
    @BindView(R.id.bt_undo)
    TextView btUndo;
    @BindView(R.id.bt_redo)
    TextView btRedo;

    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;

    /**
     * Empty host into which initDrawView adds the DrawView at match-parent size.
     */
    @BindView(R.id.edit_brush_container)
    FrameLayout editBrushContainer;
    @BindView(R.id.edit_b_layout)
    RelativeLayout editBLayout;
    /**
     * Shows the pooled "BRUSH_BG_BITMAP" background when one exists; it is left unset when the
     * drawable fallback is used.
     */
    @BindView(R.id.edit_brush_image)
    ImageView editBrushImage;
    @BindView(R.id.edit_select_line)
    View editSelectLine;

    @BindView(R.id.edit_store_un)
    TextView editStoreUn;

    /**
     * Bottom brush toolbar; it is hidden while the brush picker (editSelectLayout) is open and is
     * shown again with the popup_in animation by showBrushPanel(true).
     */
    @BindView(R.id.edit_brush_layout)
    RelativeLayout editBrushLayout;
    @BindView(R.id.brush_alpha_tv)
    TextView brushAlphaTv;
    /**
     * Alpha slider; its progress goes straight into the paint alpha, and its label converts it to
     * a percent of 255.
     */
    @BindView(R.id.brush_alpha)
    mIndicatorSeekBar brushAlpha;
    @BindView(R.id.brush_size_tv)
    TextView brushSizeTv;
    /**
     * Size slider; its minimum is 2 for colour pens and 20 for texture pens, and its progress is
     * both the paint size and the percent label.
     */
    @BindView(R.id.brush_size)
    mIndicatorSeekBar brushSize;
    @BindView(R.id.brush_size_layout)
    LinearLayout brushSizeLayout;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.brush_shape_line)
    ImageView brushShapeLine;
    @BindView(R.id.brush_shape_write)
    ImageView brushShapeWrite;
    @BindView(R.id.bt_color_absorption)
    ImageView btColorAbsorption;
    /**
     * Full-screen brush picker overlay; editSelectView inside it is the part that slides in and
     * out.
     */
    @BindView(R.id.edit_select_layout)
    RelativeLayout editSelectLayout;
    @BindView(R.id.edit_select_view)
    RelativeLayout editSelectView;
    /**
     * Left column of labels, fixed at 100dp wide in initBrushList; rvSelectView is the two-column
     * grid of brushes for the chosen label.
     */
    @BindView(R.id.rv_select_type)
    BSRecyclerViewLayout rvSelectType;
    @BindView(R.id.rv_select_view)
    BSRecyclerViewLayout rvSelectView;

    /**
     * Holds defaults read in initDrawView and onReady (draw-outside and scale-item support), so it
     * must be set before initDrawView runs.
     */
    private DrawParams drawParams;
    /**
     * Same object as drawer once initDrawView has run; both are null before that and after
     * onDestroy.
     */
    private DrawView drawView;
    private IDraw drawer;
    /**
     * Remembers the last colour shape picked for a colour pen, so btn_brush can restore it after
     * the eraser has changed the paint.
     */
    private DrawColorShape colorShape = DrawColorShape.RECTANGULAR;
    private BrushAdapter brushAdapter;
    private SelectTypeAdapter selectTypeAdapter;
    /**
     * True while the colour panel is open; edit_brush_close then closes only that panel instead of
     * leaving the screen.
     */
    private boolean colorMode = false; //true 颜色面板展开
    /**
     * Built on first use in hideEditSelectPanel and reused after that.
     */
    private Animation fadeOutAnimation;
    private DrawOnTouchGestureListener touchListener;
    /**
     * Non-null means the pen is a texture; btn_brush and showBrushPanel check it to decide between
     * texture and colour paint and whether to hide the colour and line buttons.
     */
    private Bitmap brushBitmap;//画笔纹理图片

    @BindView(R.id.rv_color_view)
    RecyclerView rvColorView;
    /**
     * Rebuilt by every initPresetColors call; selected index -1 means no preset is highlighted.
     */
    private ColorAdapter presetColorAdapter;
    @BindView(R.id.color_more_add_iv)
    RoundishImageView moreColorAdd;
    @BindView(R.id.edit_color_more_layout)
    RelativeLayout moreColorLayout;
    @BindView(R.id.color_more_list)
    RecyclerView moreColorList;
    @BindView(R.id.color_more_view)
    RelativeLayout moreColorView;
    /**
     * "More colour" swatch that reapplies lastMoreColor; its selected flag shows that a saved
     * colour is the active brush colour.
     */
    @BindView(R.id.rl_layout)
    RelativeLayout moreColorSelect;
    private ColorAdapter moreColorAdapter;
    @BindView(R.id.color_more_picker)
    ColorPickerView moreColorPicker;
    /**
     * Saved picker colours, newest first after loadMoreColors reverses the stored order.
     */
    private List<ColorBean> moreColors = new ArrayList<>();
    private GradientDrawable colorPreviewDrawable;
    /**
     * Colour under the picker; it only becomes the brush colour through a saved list entry or
     * rl_layout, and saveMoreColor stores it.
     */
    private String currentColor = "#000000";//取色板当前色值
    /**
     * Newest entry of the saved list; it is kept in step by loadMoreColors and selectMoreColor.
     */
    private String lastMoreColor = "#000000";//最近选择的更多颜色

    @BindView(R.id.absorption_layout)
    RelativeLayout absorptionLayout;
    /**
     * Fill of the recent-colour swatch, recoloured by loadRecentColors and pickColorAt.
     */
    private GradientDrawable absorbColorDrawable;
    /**
     * Ring around the drag marker; pickColorAt sets its 8dp stroke to the sampled colour.
     */
    private GradientDrawable locationRingDrawable;

    @BindView(R.id.color_absorption_image)
    ImageView colorAbsorptionImage;
    @BindView(R.id.view_c_location)
    ImageView viewCLocation;//外层
    @BindView(R.id.view_location)
    View vLocation;//中心原点
    /**
     * Snapshot of editBLayout taken when the eyedropper opens; pickColorAt reads pixels from it
     * and becomes a no-op once it is null.
     */
    private Bitmap absorbBitmap;
    /**
     * True when no finger is on the eyedropper image; a pending scheduleAbsorptionRestore closes
     * the eyedropper only while this is still true, so dragging keeps it open.
     */
    private boolean absorbing = false;
    /**
     * Margins of the 30dp dot marker (vLocation) and of the 90dp drag ring (viewCLocation), worked
     * out from touch coordinates in initAbsorptionTouch.
     */
    private int vLocationLeft = 0, vLocationRight = 0, vLocationTop = 0, vLocationBottom = 0;
    private int viewCLocationLeft = 0, viewCLocationRight = 0, viewCLocationTop = 0, viewCLocationBottom = 0;
    private RelativeLayout.LayoutParams vLocationParams, viewCLocationParams;

    /**
     * Separator between hex values in both SPUtils strings, more_color_local_data and
     * ab_color_local_data.
     */
    private static final String COLOR_SEPARATOR = "@";

    /**
     * Sampled colours, newest first; lastRecentColor is the first entry and is what the
     * absorptionLayout swatch applies.
     */
    private List<ColorBean> recentColors = new ArrayList<>();
    private String lastRecentColor = "#000000";

    /**
     * Index of the chosen label in brushLabels; it outlives label reloads, so onLabelsLoaded can
     * refetch that label's elements.
     */
    private int brushTypeIndex = 0;

    /**
     * Index 0 is always the local label named 线条 once onLabelsLoaded or onLabelsLoadFailed has
     * run; server labels follow it.
     */
    private List<ElementLabelBean> brushLabels = new ArrayList<>();
    // 本地画笔图标
    private int[] brushIcons = new int[]{
            R.drawable.bs_brush_0, R.drawable.bs_brush_1, R.drawable.bs_brush_2,
            R.drawable.bs_brush_3, R.drawable.bs_brush_4, R.drawable.bs_brush_5,
            R.drawable.bs_brush_6, R.drawable.bs_brush_7, R.drawable.bs_brush_8,
            R.drawable.bs_brush_9, R.drawable.bs_brush_12
    };


    /**
     * Beans built from presetColors by initPresetColors; the list is cleared and refilled on each
     * call.
     */
    private List<ColorBean> presetColorBeans = new ArrayList<>();
    /**
     * Sixty hex values, 30 light tones and then 30 mid tones; in the 2-row horizontal grid they
     * make 30 columns.
     */
    private String[] presetColors = new String[]{
            "#000000", "#ffffff",
            "#fffbec", "#f4ebc5", "#fffad8", "#ffece7",
            "#f5e8e4", "#ffe3e3", "#f6d0d6",
            "#f5dff8", "#ebdff8", "#e1dff8",
            "#d1dcf4", "#e8faff", "#d1ecf3", "#bdd9f7",
            "#d1f7ee", "#e0f3ee", "#c2ece2", "#d6f4e2",
            "#cffae0", "#e0f7e2", "#d9f5d3",
            "#e3fad3", "#e4f2cb", "#e0f6b8", "#f1f6cd",
            "#d3cdb5", "#d3c6b5", "#f9f1b2",

            "#D6825E", "#E1A198", "#E1B798", "#CAB270",
            "#A3CA70", "#93B5BE", "#93A0BE", "#AD93BE",
            "#BE93A7", "#D5AFCE", "#CA8F29", "#E6B45F",
            "#E6D15F", "#CBE65F", "#70CAA5", "#90E4D5",
            "#7CBEE0", "#B9CFAB", "#ABCFCE", "#E6D6BD",
            "#C88396", "#FBAF5C", "#E9DFA2", "#ACB76B",
            "#6E804E", "#926D77", "#B79387", "#8298A7",
            "#AAA3AB", "#CED1D8"
    };


    /**
     * 启动界面的入口方法
     *
     * @param context 入口方法所在的context
     */
    public static void launch(Context context, List<ElementLabelBean> list, int position, String strPath, boolean isVip, String type) {
        // The extra keys must match what initData reads: brushList, position, path, isVip and type. The
        // cast throws ClassCastException unless the list implementation is Serializable.
        Intent intent = new Intent(context, BrushActivity.class);
        // No open animation; killMyself likewise closes with overridePendingTransition(0, 0).
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("brushList", (Serializable) list);
        intent.putExtra("position", position);
        intent.putExtra("path", strPath);
        intent.putExtra("isVip", isVip);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies mPresenter, which initData and the label callbacks use to request labels and
        // elements for group 3.
        DaggerBrushComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {

        // Layout resource id handed back to the base activity.
        return R.layout.activity_brush;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // Pads for the status bar using the offset view at the top of the layout.
        setStatusBar(viewNeedOffsetView);


        // Both casts need shape-drawable backgrounds in the layout; the drawables are later
        // recoloured in place rather than replaced.
        colorPreviewDrawable = (GradientDrawable) findViewById(R.id.iv_color).getBackground();
        locationRingDrawable = (GradientDrawable) findViewById(R.id.view_c_location).getBackground();

        // Hidden until loadRecentColors finds saved colours or pickColorAt samples one.
        absorptionLayout.setVisibility(View.GONE);

        absorbColorDrawable = (GradientDrawable) findViewById(R.id.absorption_color).getBackground();

        editSelectLayout.setVisibility(View.GONE);


        moreColorLayout.setVisibility(View.GONE);



        // Label of the button that opens the brush store (edit_store_un in onClick).
        editStoreUn.setText("画笔广场");
        // Sets the divider under the store button to a 10dp white strip pinned to its parent's
        // bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(BrushActivity.this, 10));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        editSelectLine.setLayoutParams(params);
        editSelectLine.setBackgroundColor(getResources().getColor(R.color.white));

        try {
            // Unchecked cast of the intent list; if it throws, brushLabels keeps its empty list
            // and the presenter path below is taken.
            brushLabels = (List<ElementLabelBean>) getIntent().getSerializableExtra("brushList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty intent list builds the picker at once; otherwise the presenter loads group 3
        // labels, answered by onLabelsLoaded or onLabelsLoadFailed.
        if (brushLabels != null && brushLabels.size() > 0) {
            refreshBrushList();
        } else {
            mPresenter.loadElementLabels(3);
        }
        // initPresetColors needs rvColorView bound, but not drawer, since its listener only runs
        // on a tap.
        initPresetColors();
        // Runs before initDrawView, so drawer is still null and showBrushPanel skips its texture
        // check.
        showBrushPanel(true);
        // Loads saved sampled colours and wires the recent swatch before any sampling can happen.
        initAbsorptionLayout();
        drawParams = new DrawParams().defaultParams();
        try {
            // Uses the pooled background when present, otherwise a bitmap made from the
            // shape_edit_brush_bg drawable; any error, including OutOfMemoryError, is only logged.
            if (BitmapPool.getBitmap("BRUSH_BG_BITMAP") != null) {
                initDrawView(BitmapPool.getBitmap("BRUSH_BG_BITMAP"));
                editBrushImage.setImageBitmap(BitmapPool.getBitmap("BRUSH_BG_BITMAP"));
            } else {
                initDrawView(ImageUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.shape_edit_brush_bg)));
            }
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        // Must follow initDrawView, because the seek bar listeners and the later setProgress calls
        // write through drawer and drawView.
        initSeekBars();
        // The VIP flag rides on the DrawView until save, where it becomes 1 or 0 in saveBrushImage
        // and a boolean in BrushData.
        drawView.setVip(getIntent().getBooleanExtra("isVip", false));
        String type = getIntent().getStringExtra("type");
        // 纹理画笔：加载图片作为画笔颜色，隐藏颜色和线型按钮
        if ("image".equals(type)) {
            // Loads asynchronously, so until onResourceReady runs the pen keeps the DrawParams
            // defaults; then size becomes 50 with a 20 minimum and the colour and line buttons are
            // hidden.
            Glide.with(this).asBitmap().load(ImageLoader.getImageUrl(getIntent().getStringExtra("path"))).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    try {
                        brushBitmap = resource;
                        drawView.setDrawType(DrawColor.Type.BITMAP);
                        drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(resource)));
                        drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.LINE));
                        drawer.setPaintAttrs(drawer.getPaintAttrs().size(50));
                        btnColor.setVisibility(View.INVISIBLE);
                        btnLineType.setVisibility(View.INVISIBLE);
                        btnLineTypeRl.setSelected(false);
                        brushShapeLine.setSelected(true);
                        brushShapeWrite.setSelected(false);
                        brushSize.setMin(20);
                        brushSize.setProgress(50);
                        brushSizeTv.setText(50 + "%");
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Colour pen: the colour panel opens at once, the size starts at 20 and the shape
            // starts as HAND_WRITE with currentBrushColor.
            btnColorRl.setSelected(true);//颜色
            colorLayout.setVisibility(View.VISIBLE);
            colorMode = true;
            drawView.setSize(20);
            drawView.setDrawType(DrawColor.Type.COLOR);
            drawer.setPaintAttrs(drawer.getPaintAttrs().size(20));
            drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
            drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.HAND_WRITE));
            // The size is set before the minimum: setMin raises a lower progress and reports it
            // to the listener, which sets the paint.
            brushSize.setProgress(drawer.getPaintAttrs().size());
            brushSize.setMin(2);

            // position picks the colour shape: 0 to 10 map to the shapes below, and 6 also sets
            // the TRANSLATE dash style; any other value leaves the shape that the attrs already
            // hold.
            int position = getIntent().getIntExtra("position", 0);
            switch (position) {
                case 0:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.RECTANGULAR));
                    break;
                case 1:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.SOLID));
                    break;
                case 2:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.DASHED));
                    break;
                case 3:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.RECTANGLE));
                    break;
                case 4:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.POOR));
                    break;
                case 5:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.WAVY));
                    break;
                case 6:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.DhLINE));
                    drawer.setPaintAttrs(drawer.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.TRANSLATE));
                    break;
                case 7:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.SQUARE));
                    break;
                case 8:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.STARS));
                    break;
                case 9:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.ADD));
                    break;
                case 10:
                    drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.LOVE));
                    break;
            }
            // Stored so btn_brush can restore this shape after the eraser.
            colorShape = drawer.getPaintAttrs().colorShape();
        }


    }

    /**
     * Builds the DrawView over the given background, hooks its ready and save callbacks, attaches
     * the gesture detector and adds it to editBrushContainer; each call adds a new view to the
     * container.
     */
    public void initDrawView(Bitmap bitmap) {
        drawView = new DrawView(this);
        // Fully transparent background (#00000000).
        drawView.setBackgroundColor(Color.parseColor("#00000000"));
        drawer = drawView;
        drawView.setBrushToImage(true);
        drawView.enableMagnifier(true);

        // onReady reads touchListener, which is only assigned after doodleInit returns, so onReady
        // has to be delivered after this method finishes.
        drawView.doodleInit(this, bitmap, false, BaseApp.typeface, new IDrawListener() {
            @Override
            public void onReady(IDraw doodle) {
                drawer.setPen(DrawPen.BRUSH);
                touchListener.setSupportScaleItem(drawParams.mSupportScaleItem);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onSaved(IDraw doodle, Bitmap bitmap, TemplateData templateData, Runnable runnable) {
                // Cache file name with the current time in milliseconds, so each save gets its own
                // file.
                String path = FileUtils.getCachePath() + "ic_brush_" + TimeUtils.currentTimeMillis() + ".png";

                // processBitmap passes back the bitmap to write together with its width and
                // height; a null bitmap or onError turns off the save flag and restores the pooled
                // background so the user can try again.
                BitmapUtils.processBitmap(bitmap, new BitmapSaveCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap, int width, int height) {
                        if (bitmap != null) {
                            // The VIP flag goes in as 1 or 0 and returns to a boolean (type == 1)
                            // inside saveBrushImage.
                            saveBrushImage(bitmap, path, width, height, drawView.isVip() ? 1 : 0);
                        } else {
                            drawView.setSave(false);
                            drawView.setBitmap(BitmapPool.getBitmap("BRUSH_BG_BITMAP"));
                            ToastUtils.showToast("生成图片失败,请重试");
                        }
                    }

                    @Override
                    public void onError() {
                        drawView.setSave(false);
                        drawView.setBitmap(BitmapPool.getBitmap("BRUSH_BG_BITMAP"));
                        ToastUtils.showToast("生成图片失败,请重试");
                    }
                });
            }
        }, null, null);

        // The listener wraps drawView and feeds the detector; it must exist before onReady calls
        // setSupportScaleItem on it.
        touchListener = new DrawOnTouchGestureListener(drawView, null);
        DrawTouchDetector doodleTouchDetector = new DrawTouchDetector(getApplicationContext(), touchListener);
        drawView.setDefaultTouchDetector(doodleTouchDetector);
        drawView.setEditMode(false);
        // The pen is set here and again in onReady, so BRUSH is active whichever comes first.
        drawer.setPen(DrawPen.BRUSH);
        drawer.setIsDrawableOutside(drawParams.mIsDrawableOutside);
        // The DrawView is only added after it is fully configured.
        editBrushContainer.addView(drawView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }


    @OnClick({R.id.title_back, R.id.bt_save_brush, R.id.bt_undo, R.id.bt_redo, R.id.edit_store_un, R.id.btn_brush, R.id.btn_eraser, R.id.btn_choose, R.id.btn_color, R.id.btn_line_type, R.id.btn_thickness,
            R.id.brush_shape_line, R.id.brush_shape_write, R.id.edit_select_close, R.id.edit_brush_close,
            R.id.iv_color_more, R.id.rl_layout, R.id.color_more_layout, R.id.color_more_close})
    public void onClick(View view) {
        // The toolbar tabs work as one group: each tab clears the others' selected flags, and
        // colour, line type and thickness toggle their own panel on a second press.
        switch (view.getId()) {
            case R.id.btn_brush:
                // false resets the toolbar flags without replaying the panel animation; the code
                // after it rebuilds the paint, because the eraser replaces the pen and shape.
                showBrushPanel(false);
                drawer.setPen(DrawPen.BRUSH);

                // Texture pen: restores the bitmap colour and the LINE shape, leaving size and
                // alpha as they are.
                if (brushBitmap != null) {
                    drawView.setDrawType(DrawColor.Type.BITMAP);
                    drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(brushBitmap)));
                    drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.LINE));
                } else {
                    if (drawer.getPaintAttrs().color().getType() == DrawColor.Type.BITMAP) {
                        if (brushBitmap != null) {
                            drawView.setDrawType(DrawColor.Type.BITMAP);
                            drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(brushBitmap)));
                        }
                    } else {
                        // Colour pen: rebuilds the paint from currentBrushColor and colorShape,
                        // and takes the shape from the line-type chooser (brushShapeLine selected
                        // gives LINE, otherwise HAND_WRITE).
                        drawView.setDrawType(DrawColor.Type.COLOR);
                        drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(colorShape));
                        if (brushShapeLine.isSelected()) {
                            drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.LINE));
                        } else {
                            drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.HAND_WRITE));
                        }
                    }
                }
                break;
            // Eraser: hides every option row and sets pen ERASER with a COLOR draw type and
            // HAND_WRITE shape; the brush colour is left alone, so btn_brush has to rebuild it
            // afterwards.
            case R.id.btn_eraser:
                btnBrushRl.setSelected(false);
                btnEraserRl.setSelected(true);
                btnChooseRl.setSelected(false);
                btnColorRl.setSelected(false);
                btnLineTypeRl.setSelected(false);
                btnThicknessRl.setSelected(false);
                btnChoose.setVisibility(View.INVISIBLE);
                btnColor.setVisibility(View.INVISIBLE);
                btnLineType.setVisibility(View.INVISIBLE);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.INVISIBLE);
                brushSizeLayout.setVisibility(View.GONE);
                colorMode = false;
                drawer.setPen(DrawPen.ERASER);
                drawView.setDrawType(DrawColor.Type.COLOR);
                drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.HAND_WRITE));
                break;
            // Opens the brush picker with the popup_in slide and hides the toolbar; the picker
            // closes through edit_select_close or a brush tap.
            case R.id.btn_choose:
                editSelectLayout.setVisibility(View.VISIBLE);
                editSelectView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));

                editBrushLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.INVISIBLE);
                brushSizeLayout.setVisibility(View.GONE);
                colorMode = false;
                btnChooseRl.setSelected(false);
                btnColorRl.setSelected(false);
                btnLineTypeRl.setSelected(false);
                btnThicknessRl.setSelected(false);
                break;
            // Toggle: with the panel open, a second press clears the selection and hides it, and
            // colorMode follows the panel's visibility.
            case R.id.btn_color:
                colorLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.INVISIBLE);
                brushSizeLayout.setVisibility(View.GONE);
                btnChooseRl.setSelected(false);
                btnColorRl.setSelected(!btnColorRl.isSelected());
                btnLineTypeRl.setSelected(false);
                btnThicknessRl.setSelected(false);
                if (btnColorRl.isSelected()) {
                    colorLayout.setVisibility(View.VISIBLE);
                    colorMode = true;
                } else {
                    colorLayout.setVisibility(View.GONE);
                    colorMode = false;
                }
                break;
            case R.id.btn_line_type:
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.VISIBLE);
                brushSizeLayout.setVisibility(View.GONE);
                colorMode = false;
                btnChooseRl.setSelected(false);
                btnColorRl.setSelected(false);
                btnLineTypeRl.setSelected(!btnLineTypeRl.isSelected());
                btnThicknessRl.setSelected(false);
                // Centres the line-type popup over its button: lineX = buttonLeft - popupWidth/2 +
                // buttonWidth/2; for example, a button at 300 and 100 wide with a 400-wide popup
                // gives 150, so the popup spans 150 to 550 around the button's centre at 350. The
                // location is in screen coordinates, while x() positions the popup in its parent.
                if (btnLineTypeRl.isSelected()) {
                    lineLayout.setVisibility(View.VISIBLE);
                    int[] location = new int[2];
                    btnLineType.getLocationOnScreen(location);
                    float lineX = location[0] - lineLayout.getWidth() / 2f + btnLineType.getWidth() / 2f;
                    lineLayout.animate().setDuration(0).x(lineX).y(lineLayout.getTop()).start();
                } else {
                    lineLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_thickness:
                colorLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.INVISIBLE);
                brushSizeLayout.setVisibility(View.VISIBLE);
                colorMode = false;
                btnChooseRl.setSelected(false);
                btnColorRl.setSelected(false);
                btnLineTypeRl.setSelected(false);
                btnThicknessRl.setSelected(!btnThicknessRl.isSelected());
                if (btnThicknessRl.isSelected()) {
                    brushSizeLayout.setVisibility(View.VISIBLE);
                } else {
                    brushSizeLayout.setVisibility(View.GONE);
                }
                break;
            // Undoes one step only when there is one; both button states are then read back from
            // drawView.
            case R.id.bt_undo:
                getSoundOne();
                if (drawView.isHaveUndo())
                    drawer.undo(1);
                btUndo.setSelected(drawView.isHaveUndo());
                btRedo.setSelected(drawView.isHaveRedo());
                break;
            case R.id.bt_redo:
                getSoundOne();
                // Redo checks the redo item list directly; the button states are refreshed the
                // same way as for undo.
                if (drawView.getAllRedoItem().size() > 0)
                    drawer.redo(1);
                btUndo.setSelected(drawView.isHaveUndo());
                btRedo.setSelected(drawView.isHaveRedo());
                break;
            // Eraser strokes are left out of the count, so a canvas with only erasures, or nothing
            // at all, leaves with an empty BrushData; otherwise save starts the onSaved chain,
            // which finishes the activity on success.
            case R.id.title_back:
            case R.id.bt_save_brush:
                getSoundOne();
                if (removeEraserItems(drawView.getAllItem()).size() > 0) {
                    drawView.save();
                } else {
                    EventBus.getDefault().post(new BrushData(), "set_brush_image");
                    killMyself();
                }
                break;
            // A first close while the colour panel is open only closes the panel; a later close
            // saves or leaves as the save button does.
            case R.id.edit_brush_close:
                if (colorMode) {
                    btnColorRl.setSelected(false);
                    colorLayout.setVisibility(View.GONE);
                    colorMode = false;
                } else {
                    if (removeEraserItems(drawView.getAllItem()).size() > 0) {
                        drawView.save();
                    } else {
                        EventBus.getDefault().post(new BrushData(), "set_brush_image");
                        killMyself();
                    }
                }
                break;
            // Slides the picker out, then shows the toolbar again with its animation and resets
            // the tabs.
            case R.id.edit_select_close:
                getSoundOne();
                hideEditSelectPanel();
                showBrushPanel(true);
                break;
            case R.id.edit_store_un:
                getSoundOne();
                // Opens the store for group 3; purchases come back through the store_buy_success
                // subscriber, which reloads the labels.
                MSquareActivity.startActivity(this, 3);
                break;

            // Straight line: shape LINE with the ROTATE dash style, and the line-type button shows
            // 直线 with the straight icon.
            case R.id.brush_shape_line:
                lineLayout.setVisibility(View.INVISIBLE);
                btnLineTypeRl.setSelected(false);
                brushShapeLine.setSelected(true);
                brushShapeWrite.setSelected(false);
                btnLineTypeTv.setText("直线");
                btnLineTypeIv.setImageResource(R.drawable.edit_brush_line);
                drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.LINE));
                drawer.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.ROTATE);
                break;
            // Curve: shape HAND_WRITE; the dash style follows the colour shape, with DhLINE using
            // TRANSLATE as in the initData table and every other shape using ROTATE.
            case R.id.brush_shape_write:
                lineLayout.setVisibility(View.INVISIBLE);
                btnLineTypeRl.setSelected(false);
                brushShapeLine.setSelected(false);
                brushShapeWrite.setSelected(true);
                btnLineTypeTv.setText("曲线");
                btnLineTypeIv.setImageResource(R.drawable.edit_brush_curve);
                drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.HAND_WRITE));

                if (DrawColorShape.DhLINE == drawer.getPaintAttrs().colorShape()) {
                    drawer.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.TRANSLATE);
                } else {
                    drawer.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.ROTATE);
                }

                break;

            // Opens the more-colour panel with the picker and the add swatch set to the current
            // brush colour, so an unchanged commit stores that colour.
            case R.id.iv_color_more:
                moreColorLayout.setVisibility(View.VISIBLE);
                moreColorView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_in));
                currentColor = currentBrushColor;
                moreColorAdd.setColorFilter(ColorUtils.parseColor(currentColor));
                moreColorPicker.setCurrentColor(currentBrushColor);
                break;
            case R.id.color_more_close:
                moreColorLayout.setVisibility(View.GONE);
                break;
            // Commits the picker colour to the saved list, which also refreshes the list and its
            // preview.
            case R.id.color_more_layout:
                saveMoreColor();
                break;
            // Reapplies the newest saved colour as the brush colour.
            case R.id.rl_layout:
                selectMoreColor(lastMoreColor);
                break;
        }
    }


    /**
     * Works on a copy, so the caller's list is never changed; if anything throws, the original
     * list is returned with any eraser items still in it.
     */
    private List<IDrawItem> removeEraserItems(List<IDrawItem> list) {
        try {
            List<IDrawItem> drawItems = new ArrayList<>();
            drawItems.addAll(list);
            for (int j = 0; j < drawItems.size(); j++) {
                // The index steps back after a removal so the item that moved into slot j is
                // checked too; for example, [A, E, E, B] becomes [A, B], with both adjacent eraser
                // items removed.
                if (drawItems.get(j).getPaintAttrs().colorShape() == DrawColorShape.ERASER) {
                    drawItems.remove(j);
                    j--;
                }
            }
            return drawItems;
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, because ButterKnife can only find views once the content
        // view is set.
        ButterKnife.bind(this);
        onInitFinished();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view and bitmap references on destroy; callbacks that arrive later find these
        // fields null.
        drawer = null;
        drawView = null;
        brushBitmap = null;
        absorbBitmap = null;
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Closes with no exit animation, matching the no-animation launch.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Shows the message in a snackbar.
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onLabelsLoaded(int group, boolean next, List<ElementLabelBean> types) {
        // Rebuilds the labels with the local 线条 label first. The insert also changes the list the
        // presenter passed in; for example, 3 server labels give 4 entries, with the server's
        // first label at index 1.
        if (brushLabels != null) {
            brushLabels.clear();
            ElementLabelBean elementLabelBean = new ElementLabelBean();
            elementLabelBean.setName("线条");
            elementLabelBean.setIcons(brushIcons);
            if (types.size() > 0) {
                types.add(0, elementLabelBean);
                brushLabels.addAll(types);
                // If a server label was selected before the reload, only its elements are
                // refetched, and the picker is rebuilt in onElementsLoaded; otherwise it is
                // rebuilt now with the local icons.
                if (brushTypeIndex > 0) {
                    if (types.size() > brushTypeIndex) {
                        try {
                            mPresenter.loadElements(3, types.get(brushTypeIndex).getId(), brushTypeIndex, 1, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    refreshBrushList();
                }
            } else {
                // No server labels: the picker holds only the local line label.
                brushLabels.add(0, elementLabelBean);
                refreshBrushList();
            }
        }
    }

    private void refreshBrushList() {
        // Rebuilds both picker adapters from scratch and selects brushTypeIndex.
        initBrushList(brushLabels, brushTypeIndex);
    }

    @Override
    public void onElementsLoaded(int group, int subType, List<ElementBean> elementBeans) {
        // Stores the elements on the label at index subType and rebuilds the whole picker; an
        // out-of-range index is ignored.
        if (brushLabels != null && brushLabels.size() > subType) {
            brushLabels.get(subType).setElements(elementBeans);
            refreshBrushList();
        }
    }

    @Override
    public void onElementsRefreshed(int group, int type, int subType, List<ElementBean> elementBeans) {
        // Updates only the grid's data and leaves the label column and its selection alone.
        if (brushLabels != null && brushLabels.size() > subType) {
            brushLabels.get(subType).setElements(elementBeans);
            if (brushAdapter != null) {
                brushAdapter.setData(elementBeans, "image");
            }
        }
    }

    @Override
    public void onLabelsLoadFailed(int error) {
        // Fallback: whatever loaded before is dropped and only the local line label is shown.
        if (brushLabels != null) {
            brushLabels.clear();
            ElementLabelBean elementLabelBean = new ElementLabelBean();
            elementLabelBean.setName("线条");
            elementLabelBean.setIcons(brushIcons);
            brushLabels.add(0, elementLabelBean);
            refreshBrushList();
        }
    }


    /**
     * Wires both sliders to the paint; it must run after initDrawView because the listeners write
     * through drawer and drawView.
     */
    private void initSeekBars() {
        brushAlpha.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // The label is an integer percent of 255, so progress 128 shows 50% and 255 shows
                // 100%; the raw progress goes to the paint.
                brushAlphaTv.setText("透明度" + (progress * 100 / 255) + "%");
                drawer.setPaintAttrs(drawer.getPaintAttrs().alpha(progress));
            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }
        });
        brushSize.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // The same progress number is the paint size, the DrawView size and the percent
                // label, with no scaling.
                brushSizeTv.setText(progress + "%");
                drawView.setSize(progress);
                drawer.setPaintAttrs(drawer.getPaintAttrs().size(progress));
            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int thumbPosOnTick, String tickBelowText, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }
        });

        // Set up here so the saved-colour list and the eyedropper exist once the sliders are
        // ready.
        initMoreColorPanel();
        initAbsorptionTouch();
    }

    /**
     * Builds the horizontal saved-colour list from SPUtils. Picker moves only change currentColor
     * and the add swatch, and a tap on a list entry applies that colour through selectMoreColor.
     */
    private void initMoreColorPanel() {
        moreColorAdapter = new ColorAdapter();
        moreColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        moreColorList.setAdapter(moreColorAdapter);
        loadMoreColors(currentBrushColor);
        moreColorAdapter.setListener((color, position) -> selectMoreColor(color));
        moreColorPicker.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorChange(int selectedColor) {
                currentColor = ColorUtils.toHex(selectedColor);
                if (moreColorAdd != null) {
                    moreColorAdd.setColorFilter(selectedColor);
                }
            }
        });
    }

    /**
     * Writes the bitmap to path through BitmapUtils.saveBitmap. On success it posts BrushData with
     * the size, file path and VIP flag, then finishes 20 ms later on a new Handler; on failure it
     * restores the canvas as onSaved does.
     */
    private void saveBrushImage(Bitmap bitmap, String path, float width, float height, int type) {

        BitmapUtils.saveBitmap(bitmap, path, 40, new ImageSaveCallback() {
            @Override
            public void onSaveResult(boolean success, String filePath) {
                if (success) {
                    EventBus.getDefault().post(new BrushData(width, height, filePath, type == 1), "set_brush_image");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            killMyself();
                        }
                    }, 20);
                } else {
                    drawView.setSave(false);
                    drawView.setBitmap(BitmapPool.getBitmap("BRUSH_BG_BITMAP"));
                    ToastUtils.showToast("生成图片失败");
                }
            }
        });
    }

    /**
     * Stored oldest first and joined with "@", capped at 15: adding a 16th value drops index 0,
     * the oldest. The append is skipped when the stored text already contains the colour string,
     * and the list is reloaded either way.
     */
    private void saveMoreColor() {
        String save = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        if (!save.contains(currentColor)) {
            if (StringUtils.isEmpty(save)) {
                save = currentColor;
            } else {
                save = save + COLOR_SEPARATOR + currentColor;
            }
            List<String> listStr = new ArrayList<>();
            // The string is split again on every loop pass; the result is the same each time.
            if (save.split(COLOR_SEPARATOR).length > 15) {
                for (int p = 0; p < save.split(COLOR_SEPARATOR).length; p++) {
                    listStr.add(save.split(COLOR_SEPARATOR)[p].trim());
                }
                listStr.remove(0);
                save = "";
                for (int p = 0; p < listStr.size(); p++) {
                    if (save.equals("")) {
                        save = listStr.get(p);
                    } else {
                        save = save + COLOR_SEPARATOR + listStr.get(p);
                    }
                }
            }

            SPUtils.getInstance("more_color_local_data").put("more_color_local_data", save);
        }
        loadMoreColors(currentColor);
    }

    /**
     * Sets the brush colour from outside both lists, so the preset and saved-colour highlights are
     * cleared; it does nothing before drawer exists.
     */
    private void applyBrushColor(String color) {
        if (drawer == null || drawer.getPaintAttrs() == null) {
            return;
        }
        currentBrushColor = color;
        moreColorSelect.setSelected(false);
        if (presetColorAdapter != null) {
            presetColorAdapter.setSelectedIndex(-1);
        }
        drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
    }

    /**
     * Discards any old adapters and builds a two-column brush grid and a label column. A grid tap
     * sets the pen, and a label tap switches which brushes the grid shows.
     */
    private void initBrushList(List<ElementLabelBean> labels, int defaultTypeIndex) {
        if (brushAdapter != null) {
            brushAdapter.clear();
            brushAdapter = null;
        }
        if (selectTypeAdapter != null) {
            selectTypeAdapter.clear();
            selectTypeAdapter = null;
        }
        brushAdapter = new BrushAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        rvSelectView.setLayoutManager(manager);
        rvSelectView.getRecyclerView().setAdapter(brushAdapter);
        rvSelectView.setEnableRefresh(false);
        rvSelectView.setEnableLoadMore(false);
        brushAdapter.setOnItemClickListener((resource, type, path, brushType) -> {
            // The listed brush elements carry no VIP flag, so a brush picked here is not a VIP one.
            drawView.setVip(false);
            // Reapplies the current size and alpha to the paint and the DrawView, and refreshes
            // the alpha label, before the branch picks the pen type.
            drawView.setSize(drawer.getPaintAttrs().size());
            drawer.setPaintAttrs(drawer.getPaintAttrs().size(drawer.getPaintAttrs().size()));
            drawer.setPaintAttrs(drawer.getPaintAttrs().alpha(drawer.getPaintAttrs().alpha()));
            brushAlphaTv.setText("透明度" + (drawer.getPaintAttrs().alpha() * 100 / 255) + "%");
            if ("image".equals(brushType)) {
                try {
                    // Asynchronous texture load: when it arrives, the paint becomes the bitmap
                    // with LINE shape, the element path, size 50 and full alpha 255, and the size
                    // slider gets a 20 minimum.
                    Glide.with(BrushActivity.this).asBitmap().load(ImageLoader.getImageUrl(path)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            brushBitmap = resource;
                            drawView.setDrawType(DrawColor.Type.BITMAP);
                            drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(resource)));
                            drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.LINE));
                            drawer.setPaintAttrs(drawer.getPaintAttrs().setPathUrl(path));
                            drawer.setPaintAttrs(drawer.getPaintAttrs().size(50));
                            drawer.setPaintAttrs(drawer.getPaintAttrs().alpha(255));
                            btnColor.setVisibility(View.INVISIBLE);//图片生成画笔时，不能选择线条颜色
                            btnLineType.setVisibility(View.INVISIBLE);
                            colorMode = false;
                            brushSize.setMin(20);
                            brushSize.setProgress(50);
                            brushSizeTv.setText(50 + "%");
                        }

                    });
                }catch (OutOfMemoryError e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // Colour brush: drops any texture, returns to currentBrushColor with HAND_WRITE,
                // and sets the line-type chooser to the curve choice.
                brushBitmap = null;
                drawView.setDrawType(DrawColor.Type.COLOR);
                drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
                drawer.setPaintAttrs(drawer.getPaintAttrs().shape(DrawShape.HAND_WRITE));

                btnLineTypeIv.setSelected(false);
                brushShapeLine.setSelected(false);
                brushShapeWrite.setSelected(true);
                btnLineTypeTv.setText("曲线");
                btnLineTypeIv.setImageResource(R.drawable.edit_brush_curve);

                // The minimum is set before the current size is pushed into the slider.
                brushSize.setMin(2);
                brushSize.setProgress(drawer.getPaintAttrs().size());
                brushSizeTv.setText((int) drawer.getPaintAttrs().size() + "%");

                // Same type-to-shape table as in initData; keep the two in step.
                switch (type) {
                    case 0:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.RECTANGULAR));
                        break;
                    case 1:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.SOLID));
                        break;
                    case 2:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.DASHED));
                        break;
                    case 3:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.RECTANGLE));
                        break;
                    case 4:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.POOR));
                        break;
                    case 5:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.WAVY));
                        break;
                    case 6:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.DhLINE));
                        drawer.setPaintAttrs(drawer.getPaintAttrs().setPathStyle(PathDashPathEffect.Style.TRANSLATE));
                        break;
                    case 7:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.SQUARE));
                        break;
                    case 8:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.STARS));
                        break;
                    case 9:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.ADD));
                        break;
                    case 10:
                        drawer.setPaintAttrs(drawer.getPaintAttrs().colorShape(DrawColorShape.LOVE));
                        break;

                }
                // Kept so btn_brush can restore this shape after the eraser.
                colorShape = drawer.getPaintAttrs().colorShape();
            }

            // The check runs at once, before any texture load finishes, so it reads the draw type
            // that the paint has at tap time.
            if (drawer.getPaintAttrs().color().getType() == DrawColor.Type.COLOR) {
                initPresetColors();
            }

            // Closes the picker and shows the toolbar with its tabs reset.
            hideEditSelectPanel();
            showBrushPanel(true);

        });
        selectTypeAdapter = new SelectTypeAdapter();
        selectTypeAdapter.setSelectIndex(0);
        rvSelectType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 100), ViewGroup.LayoutParams.MATCH_PARENT);
        rvSelectType.setLayoutParams(linearParams);
        rvSelectType.getRecyclerView().setAdapter(selectTypeAdapter);

        // Position 0 with the name 线条 shows the local icons; other labels show cached elements, or
        // ask the presenter to load them when none are cached.
        selectTypeAdapter.setOnItemClickListener((ElementLabelBean bean, int position) -> {
            brushTypeIndex = position;
            if ("线条".equals(bean.getName()) && position == 0) {//线条
                brushAdapter.setData(bean.getIcons(), "线条");
            } else {
                if (bean.getElements().size() > 0) {
                    brushAdapter.setData(bean.getElements(), "image");
                    rvSelectView.getRecyclerView().scrollToPosition(0);
                } else {
                    mPresenter.loadElements(3, bean.getId(), position, 1, true);
                }
            }
        });
        // An empty label list leaves the grid empty. With a default index of 0 the grid only fills
        // when label 0 is named 线条; a non-zero index needs to fall within the list and shows that
        // label's elements.
        if (labels.size() > 0) {
            try {
                if (defaultTypeIndex == 0) {
                    selectTypeAdapter.setLabels(labels);
                    selectTypeAdapter.setSelectIndex(0);
                    if ("线条".equals(labels.get(0).getName())) {//线条
                        brushAdapter.setData(labels.get(0).getIcons(), "线条");
                    }
                } else {
                    if (labels.size() > defaultTypeIndex) {
                        selectTypeAdapter.setLabels(labels);
                        selectTypeAdapter.setSelectIndex(defaultTypeIndex);
                        brushAdapter.setData(labels.get(defaultTypeIndex).getElements(), "image");
                        rvSelectType.getRecyclerView().scrollToPosition(defaultTypeIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the group 3 labels after a store purchase of type 3; brushTypeIndex is kept, so the
     * open label's elements are fetched again.
     */
    @Subscriber(tag = "store_buy_success")
    public void getStoreSticker(int type) {
        if (type == 3) {
            try {
                mPresenter.loadElementLabels(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the preset grid with a new adapter on each call. A tap sets the brush colour,
     * clears the saved and recent swatch highlights, and highlights the matching saved colour if
     * there is one.
     */
    private void initPresetColors() {
        presetColorBeans.clear();
        for (int i = 0; i < presetColors.length; i++) {
            ColorBean bean = new ColorBean();
            bean.setColor(presetColors[i]);
            presetColorBeans.add(bean);
        }


        presetColorAdapter = new ColorAdapter();
        // Two horizontal rows, so the 60 presets fill 30 columns.
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        rvColorView.setLayoutManager(manager);
        rvColorView.setAdapter(presetColorAdapter);
        presetColorAdapter.setData2(presetColorBeans);
        presetColorAdapter.setListener((color, position) -> {
            currentBrushColor = color;
            moreColorSelect.setSelected(false);
            absorptionLayout.setSelected(false);
            drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
            scrollToMoreColor(currentBrushColor);
        });
    }

    /**
     * With show false, only the button states are reset; the panel isn't shown again or animated.
     * The colour and line-type buttons stay hidden while the pen is a texture. The null check
     * covers the call from initData, which comes before initDrawView creates drawer.
     */
    private void showBrushPanel(boolean show) {
        if (show) {
            editBrushLayout.setVisibility(View.VISIBLE);
            editBrushLayout.setAnimation(AnimationUtils.loadAnimation(BrushActivity.this, R.anim.popup_in));
        }
        btnBrushRl.setSelected(true);
        btnEraserRl.setSelected(false);
        btnChooseRl.setSelected(false);
        btnColorRl.setSelected(false);
        btnLineTypeRl.setSelected(false);
        btnThicknessRl.setSelected(false);
        btnChoose.setVisibility(View.VISIBLE);
        btnColor.setVisibility(View.VISIBLE);
        btnLineType.setVisibility(View.VISIBLE);
        colorLayout.setVisibility(View.GONE);
        lineLayout.setVisibility(View.INVISIBLE);
        brushSizeLayout.setVisibility(View.GONE);
        if (drawer != null && drawer.getPaintAttrs() != null) {
            if (drawer.getPaintAttrs().color().getType() == DrawColor.Type.BITMAP || brushBitmap != null) {
                btnColor.setVisibility(View.INVISIBLE);
                btnLineType.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Slides the picker down by its own height over 300 ms; it stays VISIBLE during the slide and
     * is set GONE only when the animation ends.
     */
    private void hideEditSelectPanel() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            fadeOutAnimation.setDuration(300);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    editSelectLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        editSelectView.startAnimation(fadeOutAnimation);
    }

    /**
     * Sets up the eyedropper. The button toggles a snapshot of editBLayout shown as a touchable
     * image; dragging shows a 90dp ring and samples under the finger, and lifting shows a 30dp dot
     * and starts the 2-second close.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAbsorptionTouch() {
        btColorAbsorption.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (btColorAbsorption.isSelected()) {
                    hideAbsorptionViews();
                } else {
                    try {
                        // Snapshot of editBLayout that pickColorAt samples; if it is null, nothing
                        // opens.
                        absorbBitmap = BitmapUtils.captureView(editBLayout);
                        if (absorbBitmap != null) {
                            colorAbsorptionImage.setVisibility(View.VISIBLE);
                            vLocation.setVisibility(View.VISIBLE);
                            // Centres the dot on half of the canvas centre size: left =
                            // centerWidth/2 - dotWidth/2, so a centre width of 1000 and a 30-pixel
                            // dot give 485.
                            vLocationLeft = drawView.getCenterWidth() / 2 - vLocation.getWidth() / 2;
                            vLocationTop = drawView.getCenterHeight() / 2 - vLocation.getHeight() / 2;
                            // vLocationParams is assigned further down in this method; the click
                            // can only arrive after that.
                            vLocationParams.leftMargin = vLocationLeft;
                            vLocationParams.topMargin = vLocationTop;
                            vLocation.setLayoutParams(vLocationParams);
                            pickColorAt(vLocationLeft, vLocationTop);
                            // Samples once, then schedules the close in 2 s unless a touch clears
                            // absorbing first.
                            absorbing = true;
                            scheduleAbsorptionRestore(true);
                            btColorAbsorption.setSelected(true);
                            if (presetColorAdapter != null) {
                                presetColorAdapter.setSelectedIndex(-1);
                            }
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        vLocationParams = (RelativeLayout.LayoutParams) vLocation.getLayoutParams();
        viewCLocationParams = (RelativeLayout.LayoutParams) viewCLocation.getLayoutParams();
        colorAbsorptionImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                int width = colorAbsorptionImage.getWidth();
                int height = colorAbsorptionImage.getHeight();
                switch (evt.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Clearing absorbing while a finger is down stops any pending restore from
                        // closing the eyedropper during the drag.
                        absorbing = false;
                        vLocation.setVisibility(View.GONE);
                        viewCLocation.setVisibility(View.VISIBLE);
                        pickColorAt((int) evt.getX(), (int) evt.getY());

                        // The ring width used in the maths below is its size from the last layout,
                        // read before these new params apply.
                        viewCLocationParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(BrushActivity.this, 90), DensityUtils.dp2px(BrushActivity.this, 90));
                        // Near the right edge the ring is anchored to the parent's end with a
                        // right margin of max(width - ring/2 - x, -ring/2), so it can stick out by
                        // up to half its width; for example, width 1000, ring 270 and x 950 give
                        // -85, which puts the ring's centre at 950.
                        if (evt.getX() > width - viewCLocation.getWidth() / 2f) {
                            viewCLocationLeft = 0;
                            viewCLocationRight = Math.max((int) (width - viewCLocation.getWidth() / 2f - evt.getX()), -viewCLocation.getWidth() / 2);
                            viewCLocationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        } else if (evt.getX() <= 0) {
                            viewCLocationLeft = -(int) (viewCLocation.getWidth() / 2f);
                        } else {
                            viewCLocationLeft = (int) (evt.getX() - viewCLocation.getWidth() / 2f);
                            viewCLocationRight = 0;
                        }
                        if (evt.getY() >= height - viewCLocation.getHeight() / 2f) {
                            viewCLocationTop = 0;
                            viewCLocationBottom = Math.max((int) (height - viewCLocation.getHeight() / 2f - evt.getY()), -viewCLocation.getHeight() / 2);
                            viewCLocationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else if (evt.getY() <= 0) {
                            viewCLocationTop = -(int) (viewCLocation.getHeight() / 2f);
                        } else {
                            viewCLocationTop = (int) (evt.getY() - viewCLocation.getHeight() / 2f);
                            viewCLocationBottom = 0;
                        }
                        viewCLocationParams.setMargins(viewCLocationLeft, viewCLocationTop, viewCLocationRight, viewCLocationBottom);
                        viewCLocation.setLayoutParams(viewCLocationParams);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        // On lift the ring gives way to the 30dp dot, placed with the same edge
                        // rules so the dot ends where the finger stopped.
                        vLocation.setVisibility(View.VISIBLE);
                        viewCLocation.setVisibility(View.GONE);
                        vLocationParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(BrushActivity.this, 30), DensityUtils.dp2px(BrushActivity.this, 30));
                        if (evt.getX() > width - vLocation.getWidth() / 2f) {
                            vLocationLeft = 0;
                            vLocationRight = Math.max((int) (width - vLocation.getWidth() / 2f - evt.getX()), -vLocation.getWidth() / 2);
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        } else if (evt.getX() <= 0) {
                            vLocationLeft = -(int) (vLocation.getWidth() / 2f);
                        } else {
                            vLocationLeft = (int) (evt.getX() - vLocation.getWidth() / 2f);
                            vLocationRight = 0;
                        }
                        if (evt.getY() >= height - vLocation.getHeight() / 2f) {
                            vLocationTop = 0;
                            vLocationBottom = Math.max((int) (height - vLocation.getHeight() / 2 - evt.getY()), -vLocation.getHeight() / 2);
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else if (evt.getY() <= 0) {
                            vLocationTop = -(int) (vLocation.getHeight() / 2f);
                        } else {
                            vLocationTop = (int) (evt.getY() - vLocation.getHeight() / 2f);
                            vLocationBottom = 0;
                        }
                        vLocationParams.setMargins(vLocationLeft, vLocationTop, vLocationRight, vLocationBottom);
                        vLocation.setLayoutParams(vLocationParams);
                        // Lifting sets absorbing and schedules the 2-second close; every lift adds
                        // another delayed task.
                        absorbing = true;
                        scheduleAbsorptionRestore(true);
                        break;
                }
                // The touch listener returns false for every action.
                return false;
            }
        });
    }

    /**
     * Closes the eyedropper and drops the snapshot, which turns pickColorAt into a no-op; each
     * view is null-checked before use.
     */
    private void hideAbsorptionViews() {
        try {
            absorbBitmap = null;
            if (colorAbsorptionImage != null) {
                colorAbsorptionImage.setVisibility(View.GONE);
            }
            if (vLocation != null) {
                vLocation.setVisibility(View.GONE);
            }
            if (viewCLocation != null) {
                viewCLocation.setVisibility(View.GONE);
            }
            if (btColorAbsorption != null) {
                btColorAbsorption.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After 2000 ms (0 when delayed is false), if no finger is down, closes the eyedropper and
     * records the brush colour as a recent colour. Earlier tasks are not cancelled, so the first
     * one to fire while absorbing is true does the close.
     */
    private void scheduleAbsorptionRestore(boolean delayed) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (absorbing) {
                    hideAbsorptionViews();
                    saveRecentColor(currentBrushColor);
                }
            }
        }, delayed ? 2000 : 0);
    }

    /**
     * Loads saved sampled colours, and makes a tap on the swatch reapply the newest one and mark
     * the swatch selected.
     */
    private void initAbsorptionLayout() {
        loadRecentColors();
        absorptionLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                absorptionLayout.setSelected(true);
                applyBrushColor(lastRecentColor);
            }
        });
    }

    /**
     * Stored oldest first and reversed so that index 0 is the newest. An empty store hides the
     * swatch with INVISIBLE, which keeps its space.
     */
    private void loadRecentColors() {
        String data = SPUtils.getInstance("ab_color_local_data").getString("ab_color_local_data");
        recentColors.clear();
        if (!StringUtils.isEmpty(data)) {
            for (int i = 0; i < data.split(COLOR_SEPARATOR).length; i++) {
                recentColors.add(new ColorBean(data.split(COLOR_SEPARATOR)[i].trim()));
            }
            Collections.reverse(recentColors);
            if (recentColors.size() > 0) {
                if (absorptionLayout != null) {
                    absorptionLayout.setVisibility(View.VISIBLE);
                }
                lastRecentColor = recentColors.get(0).getColor();
                absorbColorDrawable.setColor(Color.parseColor(lastRecentColor));
            }
        } else {
            if (absorptionLayout != null) {
                absorptionLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same storage format as the recent colours, using the more_color_local_data store; the swatch
     * and its preview show the newest entry.
     */
    private void loadMoreColors(String color) {
        String data = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        moreColors.clear();
        if (!StringUtils.isEmpty(data)) {
            for (int i = 0; i < data.split(COLOR_SEPARATOR).length; i++) {
                moreColors.add(new ColorBean(data.split(COLOR_SEPARATOR)[i].trim()));
            }
            Collections.reverse(moreColors);
            moreColorAdapter.setData2(moreColors);
            if (moreColors.size() > 0) {
                moreColorSelect.setVisibility(View.VISIBLE);
                lastMoreColor = moreColors.get(0).getColor();
                colorPreviewDrawable.setColor(ColorUtils.parseColor(lastMoreColor));
            }
        } else {
            moreColorSelect.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same cap-15 storage as saveMoreColor, using the ab_color_local_data store; the value is
     * skipped when the stored text already contains it.
     */
    private void saveRecentColor(String color) {
        String save = SPUtils.getInstance("ab_color_local_data").getString("ab_color_local_data");
        if (!save.contains(color)) {
            if (StringUtils.isEmpty(save)) {
                save = color;
            } else {
                save = save + COLOR_SEPARATOR + color;
            }
            List<String> listStr = new ArrayList<>();
            if (save.split(COLOR_SEPARATOR).length > 15) {
                for (int p = 0; p < save.split(COLOR_SEPARATOR).length; p++) {
                    listStr.add(save.split(COLOR_SEPARATOR)[p].trim());
                }
                listStr.remove(0);
                save = "";
                for (int p = 0; p < listStr.size(); p++) {
                    if (save.equals("")) {
                        save = listStr.get(p);
                    } else {
                        save = save + COLOR_SEPARATOR + listStr.get(p);
                    }
                }
            }

            SPUtils.getInstance("ab_color_local_data").put("ab_color_local_data", save);
        }
        loadRecentColors();
    }

    /**
     * Clamps the point into the snapshot, so for a 1080x1500 bitmap (-5, 1600) becomes (0, 1499).
     * It then sets the brush colour from that pixel and shows it on the drag ring and the recent
     * swatch.
     */
    private void pickColorAt(int x, int y) {
        if (absorbBitmap == null) {
            return;
        }
        if (x < 0) {
            x = 0;
        }
        if (x >= absorbBitmap.getWidth()) {
            x = absorbBitmap.getWidth() - 1;
        }
        if (y < 0) {
            y = 0;
        }
        if (y >= absorbBitmap.getHeight()) {
            y = absorbBitmap.getHeight() - 1;
        }
        try {
            currentBrushColor = ColorUtils.toHex(absorbBitmap.getPixel(x, y));
            drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
            locationRingDrawable.setStroke(DensityUtils.dp2px(this, 8), Color.parseColor(currentBrushColor));
            if (absorptionLayout.getVisibility() != View.VISIBLE) {
                absorptionLayout.setVisibility(View.VISIBLE);
            }

            absorbColorDrawable.setColor(Color.parseColor(currentBrushColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also becomes the newest value that rl_layout applies again. presetColorAdapter must already
     * exist; initPresetColors creates it before this can be reached.
     */
    private void selectMoreColor(String color) {
        // Does nothing before drawView exists.
        if (drawer == null || drawer.getPaintAttrs() == null) {
            return;
        }
        currentBrushColor = color;
        lastMoreColor = color;
        moreColorSelect.setSelected(true);
        colorPreviewDrawable.setColor(ColorUtils.parseColor(currentBrushColor));
        presetColorAdapter.setSelectedIndex(-1);
        drawer.setPaintAttrs(drawer.getPaintAttrs().color(new DrawColor(currentBrushColor)));
    }

    /**
     * Highlights and scrolls to the first saved colour equal to the given string; the comparison
     * is exact and case-sensitive, and without a match the list is left as it was.
     */
    private void scrollToMoreColor(String color) {
        for (int i = 0; i < moreColors.size(); i++) {
            if (color.equals(moreColors.get(i).getColor())) {
                moreColorAdapter.setSelectedIndex(i);
                moreColorList.scrollToPosition(i);
                break;
            }
        }
    }


    /**
     * Hex string that every colour path writes to; btn_brush, initData and the brush picker
     * rebuild the colour paint from it.
     */
    private String currentBrushColor = "#000000";//当前色值

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back behaves like the save button. Returning false without calling super skips the
            // default back handling, so the activity closes only through killMyself here or after the save
            // callback.
            if (removeEraserItems(drawView.getAllItem()).size() > 0) {
                drawView.save();
            } else {
                EventBus.getDefault().post(new BrushData(), "set_brush_image");
                killMyself();
            }
            return false;
        }
        // Any key other than back goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
