/*
 * Shows a photo, lets the user pick a stroke style, stroke width and stroke colour on a
 * stroke-drawing view, and saves the result as a PNG. The photo path arrives in the launch intent.
 * Colour can come from a preset grid, from a custom-colour history kept in shared preferences as
 * one "@"-joined string, or from an eyedropper that snapshots the container and reads the pixel
 * under a draggable marker. Each of these routes stores the choice in selectedColor and pushes it
 * to the view through applyStrokeColor. Setup runs in initData after onCreate binds the views.
 * Saving crops through the view with a callback, writes the bitmap to the cache directory, posts
 * the save listener's message on EventBus and finishes.
 */
package com.normedex.diy.mvp.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.normedex.diy.R;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerMattingStrokeComponent;
import com.normedex.diy.mvp.presenter.MattingStrokePresenter;
import com.normedex.diy.mvp.ui.adapter.ColorAdapter;
import com.normedex.diy.mvp.ui.adapter.MattingStrokeAdapter;
import com.normedex.diy.mvp.ui.entity.ColorBean;
import com.normedex.diy.utils.ColorUtils;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.StringUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.ColorPickerView;
import com.normedex.diy.widget.MattingStrokeImageView;
import com.normedex.diy.widget.RoundishImageView;
import com.normedex.widget.mIndicatorSeekBar;

import com.normedex.diy.mvp.contract.MattingStrokeContract;
import com.normedex.diy.mvp.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.zyq.picturelib.event.OnSaveListener;

import org.opencv.android.OpenCVLoader;
import org.simple.eventbus.EventBus;

public class MattingStrokeActivity extends LBaseActivity<MattingStrokePresenter> implements MattingStrokeContract.View {
    @BindView(R.id.stroke_view)
    MattingStrokeImageView mattingStrokeView;
    @BindView(R.id.matting_stroke_size)
    mIndicatorSeekBar mattingStrokeSize;
    @BindView(R.id.matting_stroke_list)
    RecyclerView mattingStrokeList;
    @BindView(R.id.ll_stroke_size)
    LinearLayout llMattingStrokeSize;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.absorption_layout)
    RelativeLayout absorptionLayout;
    @BindView(R.id.bt_color_absorption)
    ImageView btColorAbsorption;
    @BindView(R.id.matting_stroke_rl)
    RelativeLayout mattingStrokeRL;
    @BindView(R.id.color_absorption_image)
    ImageView colorAbsorptionImage;
    @BindView(R.id.view_c_location)
    ImageView viewCLocation;
    @BindView(R.id.view_location)
    View vLocation;

    /**
     * Background of the large drag marker; pickColorAtPoint recolours its 8dp ring to each picked
     * colour. The cast in initData requires the layout to give that view a GradientDrawable
     * background.
     */
    private GradientDrawable cLocationBackground;
    private GradientDrawable ivColorBackground;
    private GradientDrawable absorptionColorBackground;
    /**
     * Small-marker params, cached in initAbsorptionListeners and replaced by a fresh instance on
     * each touch release, so alignment rules from one placement do not carry into the next.
     */
    private RelativeLayout.LayoutParams vLocationParams;
    private RelativeLayout.LayoutParams cLocationParams;
    /**
     * True only while the eyedropper sits idle after placement. A touch clears it, so a pending
     * hide task from hideAbsorptionLater leaves the overlay up during a drag.
     */
    private boolean absorbing = false;
    private int extraOffsetA = 0;
    private int extraOffsetB = 0;
    private int vLocationLeftMargin = 0;
    private int vLocationRightMargin = 0;
    private int vLocationTopMargin = 0;
    private int vLocationBottomMargin = 0;
    private int cLocationLeftMargin = 0;
    private int cLocationRightMargin = 0;
    private int cLocationTopMargin = 0;
    private int cLocationBottomMargin = 0;
    /**
     * Starts as the decoded photo. When the eyedropper starts, it is replaced by a snapshot of the
     * container, and pickColorAtPoint reads pixels from whichever bitmap is current. Recycled in
     * onDestroy.
     */
    private Bitmap originalBitmap;
    /**
     * Last hex colour read by the eyedropper; tapping the absorption swatch applies it again.
     */
    private String absorbedColor = "";
    private List<ColorBean> colorBeans = new ArrayList<>();
    /**
     * Joins history entries into one preference value, for example "#ff0000@#00ff00", and splits
     * them back out in saveMoreColor and loadMoreColors.
     */
    private static final String colorSeparator = "@";

    /**
     * 更多颜色面板
     */
    @BindView(R.id.edit_color_more_layout)
    RelativeLayout moreColorLayout;
    @BindView(R.id.color_more_view)
    RelativeLayout moreColorView;
    @BindView(R.id.color_more_add_iv)
    RoundishImageView moreColorAdd;
    @BindView(R.id.color_more_picker)
    ColorPickerView moreColorPicker;
    @BindView(R.id.color_more_list)
    RecyclerView moreColorList;
    private ColorAdapter moreColorAdapter;
    /**
     * Colour being edited in the custom-colour panel; the picker updates it and saveMoreColor
     * appends it to history.
     */
    private String moreColor = "#ffffff";

    /**
     * 默认添加的颜色
     */
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.rl_layout)
    RelativeLayout moreColorSelect;
    /**
     * Colour shown on the custom swatch (rl_layout). loadMoreColors sets it to the newest history
     * entry and chooseColor sets it to each custom choice; tapping the swatch applies it.
     */
    private String moreColorDefault = "#ffffff";

    /**
     * 照片存放的位置
     */
    private String picturePath = "";

    /**
     * 已选择的描边颜色
     */
    private String selectedColor = "#ffffff";

    /**
     * 颜色与描边列表
     */
    @BindView(R.id.rv_color_view)
    RecyclerView rvColorView;
    private ColorAdapter colorAdapter;
    private MattingStrokeAdapter strokeAdapter;
    private ArrayList<Drawable> strokeDrawables = new ArrayList<>();
    /**
     * Order matters: a list position in onStrokeClick is passed straight through as the paint
     * mode, so icon i must stand for mode i.
     */
    private int[] strokeIconResIds;
    private ArrayList<ColorBean> gridColorBeans = new ArrayList<>();
    private String[] presetColors;
    private int defaultLevel = 5;

    /**
     * Container size used to centre the small marker. Width falls back to the screen width until
     * the one-shot layout listener in initData stores the measured values.
     */
    private int rlWidth = 0;
    private int rlHeight = 0;
    private Bitmap strokeBitmap;
    /**
     * A single handler, so hideAbsorptionLater can cancel every earlier hide task before it posts
     * a new one.
     */
    private final Handler absorptionHandler = new Handler();

    /**
     * The path travels as the "matting_picture" extra, which initData reads back.
     */
    public static void start(Context context, String picturePath) {
        Intent intent = new Intent(context, MattingStrokeActivity.class);
        intent.putExtra("matting_picture", picturePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bitmaps are checked, because a finished save may already have recycled and nulled
        // strokeBitmap.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
            strokeBitmap.recycle();
            strokeBitmap = null;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMattingStrokeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_matting_stroke;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setStatusBar(viewNeedOffsetView);

        // A failed OpenCV load is only logged; the screen goes on without it.
        boolean ok = OpenCVLoader.initDebug();
        if (!ok)
            Log.e("OpenCV", "Unable to load OpenCV!");
        else
            Log.d("OpenCV", "OpenCV loaded Successfully!");

        // Casts the shape backgrounds so their colours can be changed later. The absorption swatch
        // stays hidden until the first eyedropper pick.
        ivColorBackground = (GradientDrawable) findViewById(R.id.iv_color).getBackground();
        cLocationBackground = (GradientDrawable) findViewById(R.id.view_c_location).getBackground();
        absorptionLayout.setVisibility(View.GONE);
        absorptionColorBackground = (GradientDrawable) findViewById(R.id.absorption_color).getBackground();

        picturePath = getIntent().getStringExtra("matting_picture");

        strokeIconResIds = new int[]{
                R.drawable.ic_matting_original,
                R.drawable.nor_matting_1_1,
                R.drawable.nor_matting_3_4,
                R.drawable.nor_matting_4_3,
                R.drawable.fillet_matting_1_1,
                R.drawable.fillet_matting_3_4,
        };
        // Drawables are added in resource-id order, keeping each adapter position equal to its
        // paint mode.
        for (int i = 0; i < strokeIconResIds.length; i++) {
            Drawable drawable = ContextCompat.getDrawable(this, strokeIconResIds[i]);
            strokeDrawables.add(drawable);
        }

        strokeAdapter = new MattingStrokeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mattingStrokeList.setLayoutManager(layoutManager);
        mattingStrokeList.setAdapter(strokeAdapter);
        strokeAdapter.setListener(new MattingStrokeAdapter.StrokeClickListener() {
            @Override
            public void onStrokeClick(int position) {
                // Positions 0 and 5 hide the size slider. Positions 1 to 4 show it and reset it to
                // half of max, which is 50 once setMax(100) has run. In every case the mode sent
                // to the view equals the position.
                switch (position) {
                    case 0:
                        llMattingStrokeSize.setVisibility(View.INVISIBLE);
                        mattingStrokeView.setPaintMode(0);
                        break;
                    case 1:
                        llMattingStrokeSize.setVisibility(View.VISIBLE);
                        mattingStrokeSize.setProgress(mattingStrokeSize.getMax() / 2);
                        mattingStrokeView.setPaintMode(1);
                        break;
                    case 2:
                        llMattingStrokeSize.setVisibility(View.VISIBLE);
                        mattingStrokeSize.setProgress(mattingStrokeSize.getMax() / 2);
                        mattingStrokeView.setPaintMode(2);
                        break;
                    case 3:
                        llMattingStrokeSize.setVisibility(View.VISIBLE);
                        mattingStrokeSize.setProgress(mattingStrokeSize.getMax() / 2);
                        mattingStrokeView.setPaintMode(3);
                        break;
                    case 4:
                        llMattingStrokeSize.setVisibility(View.VISIBLE);
                        mattingStrokeSize.setProgress(mattingStrokeSize.getMax() / 2);
                        mattingStrokeView.setPaintMode(4);
                        break;
                    case 5:
                        llMattingStrokeSize.setVisibility(View.INVISIBLE);
                        mattingStrokeView.setPaintMode(5);
                        break;
                }
            }
        });
        strokeAdapter.setData2(strokeDrawables);
        strokeAdapter.setSelectedIndex(1);
        try {
            // A decode failure, out-of-memory included, shows a toast and closes the screen.
            originalBitmap = BitmapUtils.loadBitmap(picturePath);
            mattingStrokeView.setImageBitmap(originalBitmap);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("图片显示失败,请重试");
            killMyself();
        }

        mattingStrokeSize.setMax(100);
        mattingStrokeSize.setMin(0);
        mattingStrokeSize.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Turns progress into a 0..1 fraction, for example 30/100 = 0.3. Only user drags
                // pass it on, so the programmatic reset in onStrokeClick moves the thumb without
                // changing the view's stroke size.
                float strokeSize = progress / (float) seekBar.getMax();
                if (fromUserTouch)
                    mattingStrokeView.setStrokeSize(strokeSize);
            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }
        });

        rlWidth = DensityUtils.getScreenWidth(this);
        // Runs once after the first layout pass, stores the container's real size, then
        // unregisters itself.
        mattingStrokeRL.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    rlWidth = mattingStrokeRL.getWidth();
                    rlHeight = mattingStrokeRL.getHeight();
                    // 执行一次就移除
                    mattingStrokeRL.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // initMoreColorPanel runs after initColorGrid. That way, when history exists, the
        // chooseColor call inside loadMoreColors finds colorAdapter already built and clears the
        // grid selection.
        initAbsorptionListeners();

        initColorGrid();

        initMoreColorPanel();
    }

    /**
     * 初始化取色相关监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAbsorptionListeners() {
        // Toggle: a second press hides the overlay. The first press snapshots the container and
        // centres the small marker; for example, a container width of 1080 and a marker width of
        // 90 give a left margin of 495. It clears END/BOTTOM rules left by earlier drags, picks
        // the colour at the marker's top-left margin point, schedules the two-second hide and
        // clears the grid selection.
        btColorAbsorption.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                //取色，再点击一次，取消吸色
                if (btColorAbsorption.isSelected()) {
                    // 恢复效果
                    resetAbsorption();
                } else {
                    try {
                        originalBitmap = BitmapUtils.viewToBitmap(mattingStrokeRL);
                        if (originalBitmap != null) {
                            colorAbsorptionImage.setVisibility(View.VISIBLE);
                            vLocation.setVisibility(View.VISIBLE);
                            vLocationLeftMargin = rlWidth / 2 - vLocation.getWidth() / 2;
                            vLocationTopMargin = rlHeight / 2 - vLocation.getHeight() / 2;
                            // Uses vLocationParams, which is only set further down in this method,
                            // so the method must run before the button can be pressed.
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            vLocationParams.setMargins(vLocationLeftMargin, vLocationTopMargin, 0, 0);
                            vLocation.setLayoutParams(vLocationParams);
                            pickColorAtPoint(vLocationLeftMargin, vLocationTopMargin);
                            absorbing = true;
                            hideAbsorptionLater(true);
                            btColorAbsorption.setSelected(true);
                            //切换为吸色取消选中颜色列表
                            if (colorAdapter != null)
                                colorAdapter.setSelectedIndex(-1);
                        }
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 点击选择取出的颜色
        absorptionLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                //吸色
                absorptionLayout.setSelected(true);
                // Re-applies the last eyedropper colour and marks its swatch as selected.
                selectedColor = absorbedColor;
                applyStrokeColor(selectedColor);
            }
        });

        vLocationParams = (RelativeLayout.LayoutParams) vLocation.getLayoutParams();
        cLocationParams = (RelativeLayout.LayoutParams) viewCLocation.getLayoutParams();
        // Down and move show the 90dp magnifier marker centred on the finger and sample the colour
        // under it. Up and cancel swap back to the 30dp marker at the release point and restart
        // the two-second hide. Touch coordinates are used directly as snapshot pixel coordinates.
        colorAbsorptionImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // measure the absorption image size
                int width = colorAbsorptionImage.getWidth();
                int height = colorAbsorptionImage.getHeight();
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                switch (motionEvent.getAction()) {
                    default:
                        return false;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // Blocks any pending hide task from closing the overlay while the finger
                        // is down.
                        absorbing = false;
                        vLocation.setVisibility(View.GONE);
                        viewCLocation.setVisibility(View.VISIBLE);
                        pickColorAtPoint((int) x, (int) y);
                        // New params on every event, so an END or BOTTOM rule added for an edge
                        // position does not persist after the finger moves away.
                        cLocationParams = new RelativeLayout.LayoutParams(
                                DensityUtils.dp2px(MattingStrokeActivity.this, 90),
                                DensityUtils.dp2px(MattingStrokeActivity.this, 90));
                        // Near the right edge (within half the marker width), the marker is
                        // anchored to the parent end. Its right margin is width - half - x,
                        // floored at -half, so the marker overflows by at most half. For example,
                        // width 1000, marker 270 and x 950 give -85. At x <= 0 the left margin is
                        // -half. Otherwise it is x - half, so x 400 gives 265.
                        if (motionEvent.getX() > width - viewCLocation.getWidth() / 2f) {
                            cLocationLeftMargin = 0;
                            cLocationRightMargin = Math.max((int) (width - viewCLocation.getWidth() / 2f - motionEvent.getX()), -viewCLocation.getWidth() / 2);
                            cLocationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        } else if (motionEvent.getX() <= 0) {
                            cLocationLeftMargin = -(int) (viewCLocation.getWidth() / 2f);
                        } else {
                            cLocationLeftMargin = (int) (motionEvent.getX() - viewCLocation.getWidth() / 2f);
                            cLocationRightMargin = 0;
                        }

                        // Same rule on the vertical axis: near the bottom the marker is anchored
                        // to the parent bottom with a negative bottom margin, and otherwise its
                        // top margin centres it on the finger.
                        if (motionEvent.getY() >= height - viewCLocation.getHeight() / 2f) {
                            cLocationTopMargin = 0;
                            cLocationBottomMargin = Math.max((int) (height - viewCLocation.getHeight() / 2f - motionEvent.getY()), -viewCLocation.getHeight() / 2);
                            cLocationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            if (motionEvent.getY() <= 0) {
                                cLocationTopMargin = -(int) (viewCLocation.getHeight() / 2f);
                            } else {
                                cLocationTopMargin = (int) (motionEvent.getY() - viewCLocation.getHeight() / 2f);
                                cLocationBottomMargin = 0;

                            }
                        }
                        cLocationParams.setMargins(cLocationLeftMargin, cLocationTopMargin, cLocationRightMargin, cLocationBottomMargin);
                        viewCLocation.setLayoutParams(cLocationParams);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        vLocation.setVisibility(View.VISIBLE);
                        viewCLocation.setVisibility(View.GONE);
                        vLocationParams = new RelativeLayout.LayoutParams(
                                DensityUtils.dp2px(MattingStrokeActivity.this, 30),
                                DensityUtils.dp2px(MattingStrokeActivity.this, 30));
                        // Positions the small marker with the same edge rules as the magnifier,
                        // using its own width and height.
                        if (motionEvent.getX() > width - vLocation.getWidth() / 2f) {
                            vLocationLeftMargin = 0;
                            vLocationRightMargin = Math.max((int) (width - vLocation.getWidth() / 2f - motionEvent.getX()), -vLocation.getWidth() / 2);
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        } else if (motionEvent.getX() <= 0) {
                            vLocationLeftMargin = -(int) (vLocation.getWidth() / 2f);
                        } else {
                            vLocationLeftMargin = (int) (motionEvent.getX() - vLocation.getWidth() / 2f);
                            vLocationRightMargin = 0;
                        }

                        if (motionEvent.getY() >= height - vLocation.getHeight() / 2f) {
                            vLocationTopMargin = 0;
                            vLocationBottomMargin = Math.max((int) (height - vLocation.getHeight() / 2 - motionEvent.getY()), -vLocation.getHeight() / 2);
                            vLocationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            if (motionEvent.getY() <= 0) {
                                vLocationTopMargin = -(int) (vLocation.getHeight() / 2f);
                            } else {
                                vLocationTopMargin = (int) (motionEvent.getY() - vLocation.getHeight() / 2f);
                                vLocationBottomMargin = 0;

                            }
                        }
                        vLocationParams.setMargins(vLocationLeftMargin, vLocationTopMargin, vLocationRightMargin, vLocationBottomMargin);
                        vLocation.setLayoutParams(vLocationParams);
                        // Re-arms the hide, so the overlay closes two seconds after the last
                        // release unless another touch clears absorbing first.
                        absorbing = true;
                        hideAbsorptionLater(true);
                        return false;
                }
            }
        });
    }

    /**
     * shape 可以改变颜色的控件初始化
     */
    private void initColorGrid() {
        colorAdapter = new ColorAdapter();
        // 宫格布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        rvColorView.setLayoutManager(layoutManager);
        // 自定义的适配器形状,可以改变颜色
        rvColorView.setAdapter(colorAdapter);
        //初始化预设颜色
        presetColors = new String[]{"#ffffff", "#000000", "#fffbec", "#f4ebc5", "#fffad8", "#ffece7", "#f5e8e4",
                "#ffe3e3", "#f6d0d6", "#f5dff8", "#ebdff8", "#e1dff8", "#d1dcf4", "#e8faff", "#d1ecf3", "#bdd9f7",
                "#d1f7ee", "#e0f3ee", "#c2ece2", "#d6f4e2", "#cffae0", "#e0f7e2", "#d9f5d3", "#e3fad3", "#e4f2cb",
                "#e0f6b8", "#f1f6cd", "#d3cdb5", "#d3c6b5", "#f9f1b2", "#D6825E", "#E1A198", "#E1B798",
                "#CAB270", "#A3CA70", "#93B5BE", "#93A0BE", "#AD93BE", "#BE93A7", "#D5AFCE", "#CA8F29", "#E6B45F",
                "#E6D15F", "#CBE65F", "#70CAA5", "#90E4D5", "#7CBEE0", "#B9CFAB", "#ABCFCE", "#E6D6BD", "#C88396",
                "#FBAF5C", "#E9DFA2", "#ACB76B", "#6E804E", "#926D77", "#B79387", "#8298A7", "#AAA3AB", "#CED1D8"};
        // One ColorBean per preset, in array order, so a grid index maps back to presetColors.
        for (int i = 0; i < presetColors.length; i++) {
            ColorBean colorBean = new ColorBean();
            colorBean.setColor(presetColors[i]);
            gridColorBeans.add(colorBean);
        }
        colorAdapter.setData2(gridColorBeans);
        // At start neither the custom swatch nor the absorption swatch is selected.
        moreColorSelect.setSelected(false);
        absorptionLayout.setSelected(false);
        colorAdapter.setListener(new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(String colorNum, int selectIndex) {
                selectedColor = colorNum;
                moreColorSelect.setSelected(false);
                absorptionLayout.setSelected(false);
                scrollToColorIndex(selectedColor);
                applyStrokeColor(colorNum);
            }
        });

    }

    private void applyStrokeColor(String colorNum) {
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
        // other strings.
        mattingStrokeView.setStrokeColor(Color.parseColor(colorNum));
    }

    /**
     * 初始化更多颜色面板
     */
    private void initMoreColorPanel() {
        /*
         * 颜色面板
         */
        moreColorAdapter = new ColorAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.HORIZONTAL, false);
        moreColorList.setLayoutManager(layoutManager);
        moreColorList.setAdapter(moreColorAdapter);

        //加载颜色库
        loadMoreColors(selectedColor);
        moreColorAdapter.setListener(new ColorAdapter.OnColorClickListener() {
            @Override
            public void onColorClick(String colorNum, int selectIndex) {
                chooseColor(colorNum);
            }
        });
        moreColorPicker.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            // The int parameter shadows the selectedColor field, so the picker changes only the
            // panel's preview and moreColor. Nothing reaches the stroke until the colour is saved.
            @Override
            public void onColorChange(int selectedColor) {
                String hexColor = ColorUtils.toHex(selectedColor);
                //设置历史颜色-更多框中的
                moreColor = hexColor;
                //设置图片选中颜色
                moreColorAdd.setColorFilter(selectedColor);
            }
        });

    }

    /**
     * 保存当前更多颜色到历史记录并刷新列表
     */
    private void saveMoreColor() {
        //保存历史记录
        String colors = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        if (!colors.contains(moreColor)) {
            if (StringUtils.isEmpty(colors))
                colors = moreColor;
            else
                colors = colors + colorSeparator + moreColor;
            List<String> colorList = new ArrayList<>();
            if (colors.split(colorSeparator).length > 15) {
                for (int i = 0; i < colors.split(colorSeparator).length; i++) {
                    colorList.add(colors.split(colorSeparator)[i].trim());
                }
                colorList.remove(0);
                colors = "";
                for (int i = 0; i < colorList.size(); i++) {
                    if (colors.equals("")) {
                        colors = colorList.get(i);
                    } else {
                        colors = colors + colorSeparator + colorList.get(i);
                    }
                }
            }

            SPUtils.getInstance("more_color_local_data").putString("more_color_local_data", colors);
        }
        loadMoreColors(moreColor);
    }

    /**
     * 选中某种颜色
     */
    private void chooseColor(String savedColor) {
        selectedColor = savedColor;
        moreColorDefault = savedColor;
        moreColorSelect.setSelected(true);
        ivColorBackground.setColor(ColorUtils.parseColor(selectedColor));
        absorptionLayout.setSelected(false);
        if (null != colorAdapter) {
            colorAdapter.setSelectedIndex(-1);
        }
        applyStrokeColor(selectedColor);
    }

    /**
     * 选中指定的颜色
     */
    private void scrollToColorIndex(String savedColor) {
        for (int i = 0; i < colorBeans.size(); i++) {
            if (savedColor.equals(colorBeans.get(i).getColor())) {
                moreColorAdapter.setSelectedIndex(i);
                moreColorList.scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * 取图取点颜色
     */
    private void pickColorAtPoint(int x, int y) {
        // sync to the original bitmap
        if (originalBitmap != null) {
            x = (x < 0) ? 0 : x;
            x = (x >= originalBitmap.getWidth()) ? originalBitmap.getWidth() - 1 : x;
            y = (y < 0) ? 0 : y;
            y = (y >= originalBitmap.getHeight()) ? originalBitmap.getHeight() - 1 : y;
            try {
                String hexColor = ColorUtils.toHex(originalBitmap.getPixel(x, y));
                absorbedColor = hexColor;
                selectedColor = hexColor;
                cLocationBackground.setStroke(DensityUtils.dp2px(this, 8), Color.parseColor(selectedColor));
                //选中颜色框
                if (absorptionLayout.getVisibility() != View.VISIBLE)
                    absorptionLayout.setVisibility(View.VISIBLE);
                absorptionColorBackground.setColor(Color.parseColor(selectedColor));
                applyStrokeColor(selectedColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds colorBeans from preferences and reverses it so the newest entry comes first; for
     * example "#a@#b@#c" gives [#c, #b, #a]. It highlights savedColor if present, shows the custom
     * swatch filled with the newest entry, then chooses savedColor or, failing that, the newest
     * entry. With empty history the swatch is hidden and selectedColor is untouched.
     */
    private void loadMoreColors(String savedColor) {
        //加载颜色库
        String colors = SPUtils.getInstance("more_color_local_data").getString("more_color_local_data");
        colorBeans.clear();
        if (!StringUtils.isEmpty(colors)) {
            for (int i = 0; i < colors.split(colorSeparator).length; i++) {
                colorBeans.add(new ColorBean(colors.split(colorSeparator)[i].trim()));
            }
            //反转列表排序
            Collections.reverse(colorBeans);
            //保存的颜色，在列表所处的位置
            int selectIndex = -1;
            for (int i = 0; i < colorBeans.size(); i++) {
                if (savedColor.equals(colorBeans.get(i).getColor())) {
                    selectIndex = i;
                    break;
                }
            }
            moreColorAdapter.setData2(colorBeans);
            moreColorAdapter.setSelectedIndex(selectIndex);
            moreColorList.scrollToPosition(selectIndex);
            // Overridden by chooseColor below, which also applies that colour to the
            // stroke.
            selectedColor = savedColor;
            //有自定义颜色的话，显示更多颜色框
            if (colorBeans.size() > 0) {
                moreColorSelect.setVisibility(View.VISIBLE);
                moreColorDefault = colorBeans.get(0).getColor();
                ivColorBackground.setColor(ColorUtils.parseColor(moreColorDefault));
            }
            chooseColor(selectIndex >= 0 ? savedColor : moreColorDefault);
        } else {
            moreColorSelect.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 隔段时间后隐藏取色图层相关控件
     *
     * @param delayed 是否延时隐藏
     */
    private void hideAbsorptionLater(boolean delayed) {
        // The Handler binds to the main looper, since the activity is created on the main thread,
        // so the check runs on the main thread. Each call cancels the previous runnable before
        // posting its own, which reads absorbing only when it runs.
        absorptionHandler.removeCallbacksAndMessages(null);
        // A delay of 2000 ms when delayed is true, otherwise the task runs on the next loop pass.
        absorptionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (absorbing) {
                    resetAbsorption();
                }
            }
        }, delayed ? 2000 : 0);
    }

    /**
     * 恢复取色为未点击状态
     */
    private void resetAbsorption() {
        // 恢复效果
        try {
            if (colorAbsorptionImage != null) colorAbsorptionImage.setVisibility(View.GONE);
            if (vLocation != null) vLocation.setVisibility(View.GONE);
            if (viewCLocation != null) viewCLocation.setVisibility(View.GONE);
            if (btColorAbsorption != null) btColorAbsorption.setSelected(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }


    @OnClick({R.id.title_back, R.id.iv_color_more, R.id.matting_stroke_save, R.id.rl_layout,
            R.id.color_more_close, R.id.color_more_layout})
    public void onClick(View view) {
        // Handles the title back button, save, opening and closing the custom-colour panel,
        // confirming a panel colour (color_more_layout) and tapping the custom swatch (rl_layout).
        switch (view.getId()) {
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.matting_stroke_save:
                getSoundOne();
                try {
                    showLoading();
                    // The crop result comes back through the listener. A null bitmap ends in a
                    // failure toast. Otherwise the bitmap is written to the cache directory as
                    // "ic_<current millis>.png", and strokeBitmap is recycled once the write
                    // reports back, whether it succeeded or failed.
                    mattingStrokeView.startCropBitmap(new MattingStrokeImageView.GetBitmapListener() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            strokeBitmap = bitmap;
                            if (strokeBitmap == null) {
                                hideLoading();
                                ToastUtils.show("保存失败");
                            } else {
                                String filePath = FileUtils.getCachePath() + "ic_" + System.currentTimeMillis() + ".png";
                                BitmapUtils.saveBitmap(strokeBitmap, filePath, new OnSaveListener() {
                                    @Override
                                    public void onSaveFinished(boolean result, String message) {
                                        if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
                                            strokeBitmap.recycle();
                                            strokeBitmap = null;
                                        }
                                        hideLoading();
                                        if (result) {
                                            // On success the save listener's message is posted
                                            // under the "matting_stroke_save" tag before the
                                            // screen closes.
                                            EventBus.getDefault().post(message, "matting_stroke_save");
                                            MattingStrokeActivity.this.finish();
                                        } else {
                                            ToastUtils.show("保存失败");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (OutOfMemoryError | Exception e) {
                    // A throw while starting the crop, out-of-memory included, requests garbage
                    // collection and shows the failure toast.
                    e.printStackTrace();
                    hideLoading();
                    System.gc();
                    ToastUtils.show("保存失败");
                }
                break;
            case R.id.iv_color_more:
                // Opens the panel with the popup_in animation and seeds the preview and picker
                // with the current selectedColor, so editing starts from the active stroke colour.
                moreColorLayout.setVisibility(View.VISIBLE);
                Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_in);
                moreColorView.setAnimation(inAnimation);
                moreColor = selectedColor;
                moreColorAdd.setColorFilter(ColorUtils.parseColor(moreColor));
                moreColorPicker.setCurrentColor(selectedColor);
                break;
            case R.id.rl_layout:
                chooseColor(moreColorDefault);
                break;
            case R.id.color_more_close:
                moreColorLayout.setVisibility(View.GONE);
                break;
            case R.id.color_more_layout:
                saveMoreColor();
                break;
        }
    }

}
