/*
 * Lets the user mark part of a photo to cut out, then passes the cut-out on to a stroke screen.
 * The photo path arrives as an intent extra and is decoded into the zoom view, which holds the
 * drawn paths and the undo/redo state. This activity switches the view's paint mode, copies
 * undo/redo availability onto the buttons, shows a magnifier while a finger is down, and shows a
 * still preview while the eraser button is held. Saving writes the view's preview bitmap to a
 * cache PNG and opens the stroke screen. When an event tagged "matting_stroke_save" arrives, the
 * path is added to a stored history and returned to the caller with result code 1.
 */
package com.normedex.diy.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.normedex.diy.R;
import com.normedex.diy.utils.BitmapUtils;
import com.normedex.diy.base.LBaseActivity;
import com.normedex.diy.di.component.DaggerMattingComponent;
import com.normedex.diy.mvp.presenter.MattingPresenter;
import com.normedex.diy.mvp.ui.entity.MLDAPoint;
import com.normedex.diy.mvp.ui.entity.MattingPathBean;
import com.normedex.diy.mvp.ui.photo.MattingStrokeActivity;
import com.normedex.diy.utils.DensityUtils;
import com.normedex.diy.utils.FileUtils;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.utils.ToastUtils;
import com.normedex.diy.widget.MattingBorderView;
import com.normedex.diy.widget.MattingZoomImageView;
import com.normedex.widget.mIndicatorSeekBar;

import com.normedex.diy.mvp.contract.MattingContract;

import java.util.ArrayList;
import java.util.List;

import me.zyq.picturelib.event.OnSaveListener;

import org.opencv.android.OpenCVLoader;
import org.simple.eventbus.Subscriber;

/**
 * Implements the contract view so the injected presenter can show or hide loading, show messages,
 * launch screens and finish this one.
 */
public class MattingActivity extends LBaseActivity<MattingPresenter> implements MattingContract.View {

    /**
     * Intent extra key for the photo's file path, read in initData and decoded with
     * BitmapFactory.decodeFile.
     */
    public static final String EXTRA_PHOTO = "photo";
    @BindView(R.id.tv_matting)
    TextView btMatting;
    @BindView(R.id.bt_paint_brush)
    TextView btPaintBrush;
    @BindView(R.id.bt_shape)
    TextView btShape;
    String photoPath;
    @BindView(R.id.ll_seekBar)
    LinearLayout llSeekBar;
    @BindView(R.id.bt_paint_brush_size)
    mIndicatorSeekBar btPaintBrushSize;
    @BindView(R.id.bt_eraser)
    TextView btEraser;
    @BindView(R.id.rl_image_view_container)
    FrameLayout rlImageViewContainer;
    @BindView(R.id.mattingView)
    MattingZoomImageView mMattingZoomImageView;
    @BindView(R.id.cv_display)
    CardView mDisplayCardView;
    @BindView(R.id.tv_undo)
    TextView tvUndo;
    @BindView(R.id.tv_redo)
    TextView tvRedo;
    @BindView(R.id.imgDisplayTouch)
    ImageView imgDisplayTouch;
    @BindView(R.id.view_needOffsetView)
    View viewNeedOffsetView;
    @BindView(R.id.iv_preview_image)
    ImageView ivPreviewImage;
    @BindView(R.id.matting_border_view)
    MattingBorderView mattingBorderView;
    /**
     * Recycled and nulled in the save callback and in onDestroy, whenever it is set.
     */
    private Bitmap resultBitmap;
    private Paint fillPaint;
    private Paint brushPaint;
    /**
     * Decoded at full size with no sampling; BitmapFactory returns null when the path is missing
     * or cannot be decoded, and that null is passed to the zoom view as is.
     */
    Bitmap originalBitmap;
    /**
     * Replaced on every showMagnifier call with the zoom view's current drawing; recycled in
     * onDestroy.
     */
    private Bitmap drawingBitmap;
    private int brushMode = 2;
    private int brushSize = 50;
    private boolean enabled = false;
    private MattingPathBean.MattingPath mattingPath; //手绘遮罩
    private MattingPathBean.MySelect selectMode = MattingPathBean.MySelect.MATTING;
    /**
     * ARGB hex colour with alpha 0x80 over black, i.e. a half-transparent dark mask, parsed into
     * fillPaint.
     */
    private String maskColor = "#80000000";
    private Paint borderPaint;
    /**
     * Set while the eraser button is held down; recycled in onDestroy.
     */
    private Bitmap previewBitmap;
    private Canvas canvas;
    private List<MLDAPoint> points;
    private boolean touching;
    private MLDAPoint currentPoint;
    private RectF pathBounds;
    float canvasWidth;
    float canvasHeight;
    private List<MattingPathBean> paths = new ArrayList<>();  //画好的画笔
    private List<MattingPathBean> redoPaths = new ArrayList<>();
    /**
     * redrawMattingPaths returns at once while this is null.
     */
    private Canvas pathCanvas;

    /**
     * Starts this screen for result with request code 1; saveMattingResult answers with result
     * code 1 and the chosen file under "matting_picture".
     */
    public static void startMattingActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, MattingActivity.class);
        intent.putExtra(EXTRA_PHOTO, path);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick handler, so view access depends on
        // this binding.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the contract view and injects the
        // presenter.
        DaggerMattingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_matting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStatusBar(viewNeedOffsetView);

        // The path is used unchecked; a null extra or an unreadable file leads to a null bitmap.
        photoPath = getIntent().getStringExtra(EXTRA_PHOTO);
        originalBitmap = BitmapFactory.decodeFile(photoPath);
        mMattingZoomImageView.setBitmap(originalBitmap);

        // Paints and listeners are set up before OpenCV loads, and nothing here waits on the load
        // result.
        initButtonsAndPaints();
        initPathPaint();
        initZoomListener();
        initOpenCv();
    }

    private void initZoomListener() {
        // Down, pointer-down and move all feed view coordinates to the magnifier, so it follows
        // the finger live.
        mMattingZoomImageView.setOnGestureEventListener(
                new MattingZoomImageView.GestureEventListener() {
                    @Override
                    public void onTouchMove(int x, int y) {
                        updateMagnifier(x, y);
                    }

                    @Override
                    public void onTouchDown(int x, int y) {
                        updateMagnifier(x, y);
                    }

                    @Override
                    public void onPointerDown(int x, int y) {
                        updateMagnifier(x, y);
                    }

                    // A gesture may have added a path, so the magnifier is hidden and undo/redo
                    // highlights are refreshed when the touch ends.
                    @Override
                    public void onTouchUp() {
                        // A gesture may have added a path, so undo and redo highlights are re-read
                        // from the view after each touch.
                        hideDisplayCard();
                        tvUndo.setSelected(mMattingZoomImageView.canUndo());
                        tvRedo.setSelected(mMattingZoomImageView.canRedo());
                    }
                });
    }

    private void hideDisplayCard() {
        // Changes visibility only when the card is showing, so repeated touch-ups do nothing.
        if (mDisplayCardView != null && mDisplayCardView.getVisibility() == View.VISIBLE) {
            mDisplayCardView.setVisibility(View.GONE);
        }
    }

    private void updateMagnifier(int x, int y) {
        // Skips the magnifier when its image view is not bound.
        if (imgDisplayTouch != null) {
            showMagnifier(x, y);
        }
    }

    private void initPathPaint() {
        // Used as the paint when copying the drawing into the magnifier; stroke settings have no
        // effect on drawBitmap.
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(4);
    }

    private void initOpenCv() {
        // initDebug loads the native OpenCV library packaged with the app; failure is only logged
        // and the screen carries on.
        boolean loaded = OpenCVLoader.initDebug();
        if (!loaded) {
            Log.e("OpenCV", "Unable to load OpenCV!");
        } else {
            Log.d("OpenCV", "OpenCV loaded Successfully!");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initButtonsAndPaints() {
        // Starts with the matting button highlighted and undo/redo off, since no paths exist yet.
        tvUndo.setSelected(false);
        tvRedo.setSelected(false);
        btMatting.setSelected(true);
        btPaintBrush.setSelected(false);
        btShape.setSelected(false);
        btEraser.setSelected(false);

        // Mask paint; redrawMattingPaths sets its xfermode to CLEAR and then SRC_OUT, so it is
        // left in SRC_OUT after each redraw.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setFilterBitmap(true);
        fillPaint.setColor(Color.parseColor(maskColor));

        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setFilterBitmap(true);
        mattingPath = new MattingPathBean.MattingPath();
        pathBounds = new RectF();
        // Holding this button swaps the editable view for a still preview of the cut-out and
        // releasing restores editing. The gesture is consumed only when paths exist; otherwise a
        // toast shows and false is returned, so no UP or CANCEL arrives for that press.
        btEraser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mMattingZoomImageView.hasMattingPaths()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            getSoundOne();
                            // Touch responses and actions are paused for the whole press so no
                            // stroke is drawn while the preview covers the view.
                            mMattingZoomImageView.setRespondingTouchEvents(false);
                            previewBitmap = mMattingZoomImageView.getMattingPreviewBitmap();
                            if (previewBitmap != null) {
                                btEraser.setSelected(true);
                                mMattingZoomImageView.setPauseAction(true);
                                ivPreviewImage.setVisibility(View.VISIBLE);
                                ivPreviewImage.setImageBitmap(previewBitmap);
                            } else {
                                ToastUtils.showToast("没有要保存的区域", Gravity.TOP);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Restores input even when the preview was null at DOWN, because DOWN
                            // had already turned touch responses off.
                            mMattingZoomImageView.setRespondingTouchEvents(true);
                            mMattingZoomImageView.setPauseAction(false);
                            mMattingZoomImageView.invalidate();

                            if (mMattingZoomImageView != null)
                                mMattingZoomImageView.setVisibility(View.VISIBLE);
                            if (ivPreviewImage != null)
                                ivPreviewImage.setVisibility(View.GONE);
                            if (btEraser != null)
                                btEraser.setSelected(false);

                            break;
                    }
                    return true;
                } else {
                    ToastUtils.showToast("没有要保存的区域", Gravity.TOP);
                    return false;
                }
            }
        });
        // Only progress changes matter; each value goes straight to the zoom view as the stroke
        // size.
        btPaintBrushSize.setOnSeekChangeListener(new mIndicatorSeekBar.OnSeekChangeListener() {
            @Override
            public void onSectionChanged(mIndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(mIndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(mIndicatorSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(mIndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                mMattingZoomImageView.setTrackStrokeSize(progress);
            }
        });
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws a NullPointerException for a null message before the snackbar is
        // shown.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Copies a square of the zoom view's drawing around the touch point into a new bitmap and
     * shows it in the card. The source square is clamped to the container: with a 300 px square
     * and a 1080 px wide container, x=100 gives dstLeft 0, x=1000 gives 1080-300=780, and x=500
     * gives 350. Source and destination squares are the same size, so pixels are copied 1:1.
     */
    public void showMagnifier(int x, int y) {
        drawingBitmap = mMattingZoomImageView.getDrawingBitmap();
        if (drawingBitmap == null) {
            return;
        }

        // 100 dp in pixels, e.g. 300 px at density 3; a new bitmap of this size is allocated on
        // every call, so on every move event.
        final int magnifierSize = DensityUtils.dp2px(this, 100);
        final Bitmap magnifierBitmap = Bitmap.createBitmap(magnifierSize, magnifierSize, Bitmap.Config.ARGB_8888);
        final Canvas magnifierCanvas = new Canvas(magnifierBitmap);

        int dstLeft = x - magnifierSize / 2;
        if (dstLeft < 0) {
            dstLeft = 0;
        } else if (x + magnifierSize / 2 > rlImageViewContainer.getWidth()) {
            dstLeft = rlImageViewContainer.getWidth() - magnifierSize;
        }

        int dstTop = y - magnifierSize / 2;
        if (dstTop < 0) {
            dstTop = 0;
        } else if (y + magnifierSize / 2 > rlImageViewContainer.getHeight()) {
            dstTop = rlImageViewContainer.getHeight() - magnifierSize;
        }

        final Rect srcRect = new Rect(dstLeft, dstTop, dstLeft + magnifierSize, dstTop + magnifierSize);

        // displayRegion is the top-left corner area and displayRegion2 the top-right one. When the
        // finger enters one, the card jumps to the other so it does not hide the touch point.
        // Anywhere else the card stays where it last was.
        int margin = DensityUtils.dp2px(this, 20);
        RectF displayRegion = new RectF(margin, margin, magnifierSize, magnifierSize);
        RectF displayRegion2 = new RectF(rlImageViewContainer.getWidth() - magnifierSize - margin, margin, rlImageViewContainer.getWidth(), magnifierSize);

        if (displayRegion.contains(x, y)) {
            mDisplayCardView.setX(displayRegion2.left);
            mDisplayCardView.setY(displayRegion2.top);
        } else if (displayRegion2.contains(x, y)) {
            mDisplayCardView.setX(displayRegion.left);
            mDisplayCardView.setY(displayRegion.top);
        }

        RectF dstRect = new RectF(0, 0, magnifierSize, magnifierSize);
        magnifierCanvas.drawBitmap(drawingBitmap, srcRect, dstRect, borderPaint);

        imgDisplayTouch.setImageBitmap(magnifierBitmap);

        // Shown only after its image is set, so the first frame already holds the current area.
        if (mDisplayCardView.getVisibility() != View.VISIBLE) {
            mDisplayCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Each bitmap is checked for null and recycled state before recycle, then nulled so a
        // later check skips it.
        super.onDestroy();
        //释放手绘的bitmap
        if (drawingBitmap != null && !drawingBitmap.isRecycled()) {
            drawingBitmap.recycle();
            drawingBitmap = null;
        }
        //释放手绘预览的bitmap
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }

    /**
     * Modes 0 (matting), 1 (brush) and 2 (shape) go to the zoom view. Brush and shape also show
     * the size bar and resend its current progress, because the seek bar listener reports only
     * changes.
     */
    @OnClick({R.id.tv_undo, R.id.bt_shape, R.id.tv_redo, R.id.bt_save_hand, R.id.bt_paint_brush,
            R.id.bt_clear, R.id.title_back, R.id.tv_matting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_undo:
                getSoundOne();
                undoAndRefresh();
                break;
            case R.id.tv_redo:
                getSoundOne();
                redoAndRefresh();
                break;
            case R.id.title_back:
                getSoundTwo();
                killMyself();
                break;
            case R.id.bt_paint_brush:
                getSoundOne();
                deselectModeButtons();
                btPaintBrush.setSelected(true);
                llSeekBar.setVisibility(View.VISIBLE);
                mMattingZoomImageView.setPaintMode(1);
                mMattingZoomImageView.setTrackStrokeSize(btPaintBrushSize.getProgress());
                break;
            case R.id.tv_matting:
                getSoundOne();
                deselectModeButtons();
                btMatting.setSelected(true);
                // INVISIBLE rather than GONE, so the layout keeps the bar's space when switching
                // modes.
                llSeekBar.setVisibility(View.INVISIBLE);
                mMattingZoomImageView.setPaintMode(0);
                break;
            case R.id.bt_shape:
                getSoundOne();
                deselectModeButtons();
                btShape.setSelected(true);
                llSeekBar.setVisibility(View.VISIBLE);
                mMattingZoomImageView.setPaintMode(2);
                mMattingZoomImageView.setTrackStrokeSize(btPaintBrushSize.getProgress());
                break;
            case R.id.bt_clear:
                getSoundOne();
                //清除所有画笔
                clearPaths();
                break;
            case R.id.bt_save_hand:
                getSoundOne();
                // Without paths, save returns silently, unlike the eraser button, which shows a
                // toast.
                if (!mMattingZoomImageView.hasMattingPaths()) return;
                try {
                    showLoading();
                    //保存手绘图像
                    Bitmap mattingPreviewBitmap = mMattingZoomImageView.getMattingPreviewBitmap();
                    if (mattingPreviewBitmap != null) {
                        /*手绘保存*/
                        BitmapUtils.saveBitmap(mattingPreviewBitmap, FileUtils.getCachePath() + "ic_" + System.currentTimeMillis() + ".png", new OnSaveListener() {
                            @Override
                            public void onSaveFinished(boolean isSuccess, String filePath) {
                                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                    resultBitmap.recycle();
                                    resultBitmap = null;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        if (isSuccess) {
                                            //打开描边页面
                                            MattingStrokeActivity.start(MattingActivity.this, filePath);
                                        } else {
                                            ToastUtils.showShort("保存失败");
                                        }
                                    }
                                });
                            }
                        });

                    } else {
                        ToastUtils.showToast("没有要保存的区域", Gravity.TOP);
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    System.gc();
                    ToastUtils.showShort("保存失败");
                }
                break;
        }
    }

    /**
     * Clears only the three mode buttons; the eraser's highlight follows its own press.
     */
    private void deselectModeButtons() {
        btMatting.setSelected(false);
        btPaintBrush.setSelected(false);
        btShape.setSelected(false);
    }

    /**
     * Adds localPath to the stored history, returns it to the caller under "matting_picture" and
     * closes this screen.
     */
    private void saveMattingResult(String localPath) {
        Intent intent = getIntent();
        intent.putExtra("matting_picture", localPath);

        //进行数据本地存储
        String history = SPUtils.getInstance("matting_local_data").getString("matting_local_data");
        // An empty stored history makes the path the only entry; otherwise it is appended with "#"
        // as the separator.
        if (!history.equals("")) {
            history = history + "#" + localPath;
        } else {
            history = localPath;
        }
        List<String> entries = new ArrayList<>();
        // The history is kept as one "#"-joined string of at most 8 entries. If adding the new path
        // makes 9 entries, only the oldest (index 0) is dropped. Example: 8 stored + 1 new = 9
        // parts, so the first is removed and 8 are written back.
        if (history.split("#").length > 8) {
            for (int i = 0; i < history.split("#").length; i++) {
                entries.add(history.split("#")[i]);
            }
            entries.remove(0);
            history = "";
            for (int i = 0; i < entries.size(); i++) {
                if (history.equals("")) {
                    history = entries.get(i);
                } else {
                    history = history + "#" + entries.get(i);
                }
            }
        }
        SPUtils.getInstance("matting_local_data").put("matting_local_data", history);

        // Result code 1, with the launching intent reused as the result data.
        setResult(1, intent);
        finish();
    }

    /**
     * Runs when a String event with this tag is posted on the event bus and ends this screen with
     * that path as its result.
     */
    @Subscriber(tag = "matting_stroke_save")
    private void saveMattingStroke(String localPath) {
        saveMattingResult(localPath);
    }

    private void redoAndRefresh() {
        // The redo button's highlight takes redo()'s returned flag, while the undo highlight is
        // queried again because a redo changes what can be undone.
        boolean redo = mMattingZoomImageView.redo();
        tvRedo.setSelected(redo);
        tvUndo.setSelected(mMattingZoomImageView.canUndo());
    }

    private void undoAndRefresh() {
        // Mirror of redoAndRefresh: undo()'s flag drives the undo highlight and redo availability
        // is queried again.
        boolean undo = mMattingZoomImageView.undo();
        tvUndo.setSelected(undo);
        tvRedo.setSelected(mMattingZoomImageView.canRedo());
    }

    private void clearPaths() {
        mMattingZoomImageView.clearMattingPaths();
        // Both highlights are turned off outright after clearing, without asking the view.
        tvUndo.setSelected(false);
        tvRedo.setSelected(false);
    }


    /**
     * Rebuilds the mask on pathCanvas from paths in three steps: wipe it, draw every path in list
     * order, then paint the mask colour with SRC_OUT over the whole canvas. SRC_OUT keeps the
     * colour only where no path covers the canvas, so drawn regions end up transparent and
     * everything else gets the half-transparent dark mask.
     */
    public void redrawMattingPaths() {
        if (pathCanvas == null) return;
        // CLEAR with drawPaint sets the whole canvas to transparent, so no earlier mask survives.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        pathCanvas.drawPaint(fillPaint);

        for (int i = 0; i < paths.size(); i++) {
            // A fresh default paint per path is opaque black; only its coverage matters, since the
            // SRC_OUT step uses alpha alone.
            final Paint paint = new Paint();
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(paths.get(i).paintWidth);
            // ERASER strokes use DST_OUT to remove coverage laid down by earlier paths, so the
            // order of paths decides the result; MATTING paths are filled and all others are
            // stroked at paintWidth.
            if (paths.get(i).mySelect == MattingPathBean.MySelect.ERASER) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            } else if (paths.get(i).mySelect == MattingPathBean.MySelect.MATTING) {
                paint.setStyle(Paint.Style.FILL);
            }
            pathCanvas.drawPath(paths.get(i).path, paint);
        }

        // Draws over the full canvasWidth by canvasHeight area; if those are still 0 the rectangle
        // is empty and no mask is drawn.
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        pathCanvas.drawRect(0, 0, canvasWidth, canvasHeight, fillPaint);
    }
}
