/*
 * Draws an editable picture as two stacked child views and keeps an ordered list of drawn items
 * with undo and redo history. The background child paints the background bitmap, which is scaled
 * to the view's width. When optimised drawing is on, it paints a cached copy of that bitmap with
 * finished items drawn into it, and the foreground child paints only the items still being edited.
 * Touches are rotated back by the canvas rotation and handed to the detector bound to the current
 * pen. Mutators set bit flags that dispatchDraw consumes on the next frame to bake or rebuild the
 * cache. Each add, delete, reorder or background change pushes a snapshot that undo and redo
 * replay, moving entries between the two stacks. doodleInit must run before the first layout,
 * because onSizeChanged scales the bitmap and fires onReady.
 */
package com.rallatec.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.normedex.diy.R;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.core.IDrawPen;
import com.rallatec.draw.core.IDrawSaveDraft;
import com.rallatec.draw.core.IDrawShape;
import com.rallatec.draw.core.IDrawTouchDetector;
import com.rallatec.draw.entity.ItemBaseData;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.entity.SerializeData;
import com.rallatec.draw.entity.TemplateData;
import com.rallatec.draw.item.DrawBitmap;
import com.rallatec.draw.item.DrawItemBase;
import com.rallatec.draw.item.DrawPath;
import com.rallatec.draw.item.DrawText;
import com.rallatec.draw.util.DataUtil;
import com.rallatec.draw.util.DrawUtil;
import com.rallatec.draw.util.ImageUtils;
import com.rallatec.draw.util.TypefaceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Doodle 总容器。<br>
 * 包含背景层和前景层：<br>
 * 背景层为一个Bitmap，同时也是最终输出的图形<br>
 * 前景层为一个View，其上承载所有涂鸦内容，比如笔触、文本、贴图等。<br>
 *
 */
public class DrawView extends FrameLayout implements IDraw {

    public static final int ERROR_INIT = -1; // 初始化错误
    public static final int ERROR_SAVE = -2; // 保存错误

    public static final String TAG             = "DoodleView";
    /**
     * Defaults for mMinScale and mMaxScale, the range setDoodleScale clamps the user zoom to.
     */
    public static final float  MIN_SCALE       = 0.25f;
    public static final float  MAX_SCALE       = 5.0f;
    /**
     * Starting pen size in units of getUnitSize(). doodleInit reads the unit before the first
     * onSizeChanged, while it still holds its initial 1, so the first pen is 6 px wide.
     */
    public static final int    DEFAULT_SIZE    = 6;
    /**
     * saveDoStack drops the oldest entry only when the list already holds more than 20, then
     * appends. At 21 entries it removes one and adds one, so the undo list tops out at 21.
     */
    public static final int    MAX_DO_STACK    = 20;
    /**
     * Each undo or redo entry is a map holding exactly one of these keys, with a snapshot of item
     * data as its value. undo and redo branch on which key is present.
     */
    public static final int    STACK_ADD       = 1;
    public static final int    STACK_DELETE    = 2;
    public static final int    STACK_REVISE_VALUE = 3;
    public static final int    STACK_REVISE_LEVEL = 4;
    public static final int    STACK_REVISE_BACKGROUND = 5;

    /**
     * Reused by getTemplate on every call; init writes the view's content width and height into
     * it.
     */
    public TemplateData templateData = new TemplateData();
    private TypefaceManager typefaceManager;
    /**
     * Describes the background as a pseudo-item. It is the first view in getTemplate, and its
     * snapshot is what a STACK_REVISE_BACKGROUND entry stores.
     */
    private ItemDoodleData backgroundCache = new ItemDoodleData();
    private IDrawSaveDraft saveDraft;
    /**
     * Size of the coordinate space templates are laid out in. mMatrix maps it to view pixels; for
     * example, a 1080 px wide view gives an x scale of 1080 / 1008 ≈ 1.071.
     */
    public float DESIGN_WIDTH = 1008;  // 模板中使用的宽度
    public float DESIGN_HEIGHT = 2024; // 模板中使用的高度
    /**
     * Counters handed out by addItem and templateAddItem. Ids let undo and redo find the live item
     * that matches a snapshot, and levels keep mItemStack ordered.
     */
    private int itemId = 0;
    private int itemLevel = 0;
    /**
     * Rebuilt by init and setDesignSize. matrixValues holds its nine values, and getMatrixValues
     * returns this same array, so callers see later updates.
     */
    private Matrix mMatrix = new Matrix();
    private float[] matrixValues = new float[9];

    private Bitmap mBitmap;
    private DoodlePaintAttrs mPaint;
    private IDrawPen mPen;
    private IDrawShape mShape;

    /**
     * After init, these hold the view's width and the height of the width-fitted background;
     * doodle coordinates span this rectangle.
     */
    private int mCenterWidth, mCenterHeight;
    /**
     * init sets both scales to 1 and nothing else in this class changes them, so in practice
     * getAllScale is mRotateScale * mScale.
     */
    private float mCenterScale, mCenterScaleY;
    /**
     * Never assigned in this class, so both stay 0 in the translation sums.
     */
    private float mCentreTranX, mCentreTranY;

    /**
     * Set by setDoodleRotation so that the rotated picture fits the view, keeping its centre where
     * it was.
     */
    private float mRotateScale = 1;
    private float mRotateTranX, mRotateTranY;

    /**
     * The user's zoom and pan. init resets them to scale 1 and no offset.
     */
    private float mScale = 1, mTransX = 0, mTransY = 0;
    private float mMinScale = MIN_SCALE, mMaxScale = MAX_SCALE;
    /**
     * When false, ForegroundView clips item drawing to the doodle rectangle, except for items that
     * ask not to be clipped.
     */
    private boolean mIsDrawableOutside = false;

    /**
     * 为true时只绘制原图，不绘制任何涂鸦项
     */
    private boolean isJustDrawOriginal;
    /**
     * Added by doodleInit, background first so that the foreground draws on top of it.
     */
    private BackgroundView mBackgroundView;
    private ForegroundView mForegroundView;
    /**
     * Makes onReady fire once, even though onSizeChanged can run many times.
     */
    private boolean mReady = false;

    /** 当前具备的所有涂鸦项 */
    private List<IDrawItem> mItemStack = new ArrayList<IDrawItem>();
    /** 可撤销涂鸦项 */
    private List<Map<Integer, ItemDoodleData>> mDoStackList = new ArrayList<>();
    /** 可恢复涂鸦项 */
    private List<Map<Integer, ItemDoodleData>> mRedoStackList = new ArrayList<>();

    /**
     * dispatchTouchEvent asks this listener first; if it returns true, the event never reaches the
     * magnifier or the pen detectors.
     */
    private View.OnTouchListener mOnTouchListener;      //在触摸模板时的监听事件
    private IDrawListener mDoodleListener;
    /**
     * One dp in pixels divided by mCenterScale, set in init; for example, on a density 3 screen it
     * is 3.
     */
    private float mDoodleSizeUnit = 1;
    /**
     * setDoodleRotation keeps this value in the range 0 to 359; both child views rotate their
     * canvas by it.
     */
    private int mDoodleRotateDegree = 0;
    /**
     * One detector per pen. ForegroundView looks up the current pen here before falling back to
     * mDefaultTouchDetector.
     */
    private Map<IDrawPen, IDrawTouchDetector> mTouchDetectorMap = new HashMap<IDrawPen, IDrawTouchDetector>();
    private IDrawTouchDetector mDefaultTouchDetector;
    /**
     * getDoodleBound returns this same instance, so a caller that keeps the bounds past the next
     * call must copy them.
     */
    private RectF mDoodleBound = new RectF(); // 涂鸦区域在屏幕上的边界
    private PointF mTempPoint = new PointF();

    /**
     * Only created when mOptimizeDrawing is true. It is a mutable copy of mBitmap with baked items
     * drawn on it, and BackgroundView shows it in place of mBitmap.
     */
    private Bitmap mDoodleBitmap; // 缓存绘制内容的位图

    private Canvas mDoodleBitmapCanvas; // 这个图的绘制canvas

    /**
     * When true, finished items are drawn once into mDoodleBitmap and only items marked via
     * markItemToOptimizeDrawing are redrawn every frame.
     */
    private boolean mOptimizeDrawing;

    private boolean mIsEditMode = false;  //是否为编辑模式
    /**
     * While true, save() returns at once; the runnable passed to onSaved, or a failure, clears it.
     */
    private boolean mIsSaving = false;
    private boolean mIsVip = false;  //当前画笔是否为会员画笔
    private boolean mBrushToImage = false;  //保存时只输出笔迹

    // 放大镜：手指按下时在远离手指的上角放大显示手指周围的画面
    private static final float MAGNIFIER_SCALE = 2f;
    /**
     * mMagnifierShown follows the pointer (true while it is down or moving, false on up or
     * cancel); X and Y are the raw touch point in view coordinates.
     */
    private boolean mMagnifierEnabled = false;
    private boolean mMagnifierShown = false;
    private float mMagnifierX, mMagnifierY;
    /**
     * Reused for each loupe draw; enableMagnifier sets the paint to a grey 2 dp outline.
     */
    private final Path mMagnifierPath = new Path();
    private final Paint mMagnifierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //操作图标
    public Bitmap mirrorMarkBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_mirror);
    public Bitmap zoomMarkBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_zoom);
    public Bitmap deleteMarkBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_delete_edite);
    public Bitmap rotateMarkBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_spin);
    public Bitmap copyMarkBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_hand_copy);
    public Bitmap zoomMarkLRBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lr_zoom);
    public Bitmap zoomMarkTBBM = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tb_zoom);


    /** 当item正在直接绘制到 View Canvas 时，该 stack 记录这些 item。否则，记录在 mItemStack 中 */
    private List<IDrawItem> mItemStackOnViewCanvas = new ArrayList<IDrawItem>();

    /** 等待绘制到 Bitmap 上的 IDrawItem */
    private List<IDrawItem> mPendingItemsDrawToBitmap = new ArrayList<IDrawItem>();

    /**
     * Bit set of FLAG_* values. Mutators set bits and dispatchDraw consumes them, with priority
     * reset over pending draws over a plain refresh.
     */
    private int mFlags = 0;
    /**
     * Rebuild the whole cache from the background and every item not on the view canvas.
     */
    private static final int FLAG_RESET_BACKGROUND = 1 << 1;

    /** 绘制所有绘制完成的 IDrawItem 到 doodle bitmap */
    private static final int FLAG_DRAW_PENDINGS_TO_BACKGROUND = 1 << 2;
    /**
     * Only invalidate BackgroundView; the cache content is left as it is.
     */
    private static final int FLAG_REFRESH_BACKGROUND = 1 << 3;

    /**
     * Both flags are only stored and returned by this class.
     */
    private boolean isShowBaseLine = false; //是否显示参照线
    private boolean isOpenZoom = false;  //是否开启放大缩小

    public boolean isShowBaseLine() {
        return isShowBaseLine;
    }

    public void setShowBaseLine(boolean showBaseLine) {
        isShowBaseLine = showBaseLine;
    }

    public boolean isOpenZoom() {
        return isOpenZoom;
    }

    public void setOpenZoom(boolean openZoom) {
        isOpenZoom = openZoom;
    }

    /**
     * The constructors add no children. Until doodleInit runs, dispatchDraw returns early because
     * mBitmap is null.
     */
    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Throws RuntimeException when bitmap or doodleListener is null. The default paint is a black,
     * opaque BRUSH in HAND_WRITE shape. setClipChildren(false) lets children draw beyond their own
     * bounds.
     */
    public void doodleInit(Context context,
                           Bitmap bitmap,
                           boolean optimizeDrawing,
                           Typeface defaultTextTypeface,
                           IDrawListener doodleListener,
                           IDrawTouchDetector defaultTouchDetector,
                           IDrawSaveDraft saveDraft) {
        setClipChildren(false);
        typefaceManager = new TypefaceManager();
        typefaceManager.setDefaultTypeface(defaultTextTypeface);
        this.saveDraft = saveDraft;
        mBitmap = bitmap;
        if (mBitmap == null) {
            throw new RuntimeException("Bitmap is null!!!");
        }
        mDoodleListener = doodleListener;
        if (mDoodleListener == null) {
            throw new RuntimeException("IDoodleListener is null!!!");
        }
        mOptimizeDrawing = optimizeDrawing;

        // The id -99 keeps the background entry apart from item ids, which addItem counts up from
        // 0.
        backgroundCache.setId(-99);
        backgroundCache.setType(DrawItemBase.ITEM_BG);
        // A failure here is only logged; the background entry then keeps whatever bitmap it had
        // before.
        try {
                backgroundCache.setBitmap(bitmap);
        }catch (OutOfMemoryError | Exception e){
            e.printStackTrace();
        }
        // init default pen
        mScale = 1;
        mPen = DrawPen.BRUSH;

        DoodlePaintAttrs paintAttrs = new DoodlePaintAttrs();
        paintAttrs.pen(mPen);
        paintAttrs.shape(DrawShape.HAND_WRITE);
        // With the initial unit of 1, this is 1 * 6 = 6.
        paintAttrs.size(getUnitSize() * DEFAULT_SIZE);
        paintAttrs.color(new DrawColor(Color.BLACK));
        paintAttrs.alpha(255);
        this.mPaint = paintAttrs;

        // Used whenever no detector is bound to the current pen.
        mDefaultTouchDetector = defaultTouchDetector;
        // 要将两个view都放入到涂鸦中
        mForegroundView = new ForegroundView(context);
        mBackgroundView = new BackgroundView(context);
        // FrameLayout draws children in the order they were added, so the background view must
        // come before the foreground view.
        addView(mBackgroundView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mForegroundView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 尺寸变化时重新计算背景图缩放及相关参数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // init runs on every size change, so the background is re-fitted and zoom and pan are
        // reset each time. onReady fires only on the first change, and only if a listener is set.
        super.onSizeChanged(w, h, oldw, oldh);
        init();
        if (!mReady) {
            if (mDoodleListener != null) {
                mDoodleListener.onReady(this);
                mReady = true;
            }
        }
    }

    /**
     * Order per event: the external listener gets first refusal, then the magnifier state is
     * updated, then a copy of the event is rotated by the negative canvas angle about the view
     * centre and given to ForegroundView. For example, in a 1000x2000 view at 90°, a touch at
     * (600, 1000) reaches the detector as (500, 900). Exceptions from the detector are logged and
     * the event counts as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mOnTouchListener != null && mOnTouchListener.onTouch(this, event)) {
            return true;
        }
        // Any touch event redraws the view so that the loupe follows the finger; it hides on
        // ACTION_UP or ACTION_CANCEL.
        if (mMagnifierEnabled) {
            int action = event.getActionMasked();
            mMagnifierShown = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            mMagnifierX = event.getX();
            mMagnifierY = event.getY();
            refresh();
        }
        // 按画布旋转角度反向旋转触摸坐标后交给前景层处理
        MotionEvent cp = MotionEvent.obtain(event);
        mTouchEventMatrix.reset();
        mTouchEventMatrix.setRotate(-mDoodleRotateDegree, getWidth() / 2f, getHeight() / 2f);
        cp.transform(mTouchEventMatrix);
        boolean result = false;
        try{
            result = mForegroundView.onTouchEvent(cp);
            cp.recycle();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Kept in a field as well, because dispatchTouchEvent calls the listener itself before any
     * child sees the event.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
        super.setOnTouchListener(l);
    }

    /**
     * Scales mBitmap to the view's width, keeping its aspect ratio. For example, a 540x960 bitmap
     * in a 1080 px wide view is scaled by 2 to 1080x1920, and mCenterHeight becomes 1920. It then
     * resizes this view to that size, resets zoom and pan, rebuilds mMatrix and the cache, and
     * flags a background refresh.
     */
    private void init() {
        mCenterScale = 1;
        mCenterScaleY = 1;
        mCenterWidth = getWidth();
        mCenterHeight = getHeight();
        if (mBitmap != null) {
            //确保背景图宽度占满屏幕
            final int w = mBitmap.getWidth();
            final int h = mBitmap.getHeight();
            final float centerScaleX = mCenterWidth / (float) w; //屏宽除以图宽
            Matrix matrix = new Matrix();
            matrix.postScale(centerScaleX, centerScaleX);
            try {
                // On failure mBitmap stays unscaled, and the height below is taken from it.
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, w, h, matrix, false);
            } catch (OutOfMemoryError| Exception e) {
                e.printStackTrace();
            }
            mCenterHeight = mBitmap.getHeight();
            // getLayoutParams() must be non-null here, so the view has to be attached to a parent
            // with layout params.
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = mCenterWidth;
            lp.height = mCenterHeight;
            setLayoutParams(lp);
            // The foreground's size is applied in a posted runnable, so it runs after the current
            // layout pass rather than inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    // Inside the runnable, getLayoutParams() is DrawView's own, so the foreground
                    // is given the same params object.
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.width = mCenterWidth;
                    lp.height = mCenterHeight;
                    mForegroundView.setLayoutParams(lp);
                }
            });
        }
        // For example, on a density 3 screen one dp is 3 px, and with mCenterScale 1 the unit is
        // 3.
        final float unit = DrawUtil.dp2px(1, getContext());
        mDoodleSizeUnit = unit / mCenterScale;
        mTransY = 0;
        mTransX = 0;
        // Zoom starts at the centring scale, which is 1 here.
        mScale = mCenterScale;

        templateData.setWidth(mCenterWidth);
        templateData.setHeight(mCenterHeight);
        // For example, a 1080x1920 content area with a 1008x2024 design gives x scale ≈ 1.071 and
        // y scale ≈ 0.949, which differ because the design and the content area need not share an
        // aspect ratio.
        float scaleX = mCenterWidth / DESIGN_WIDTH;
        float scaleY = mCenterHeight / DESIGN_HEIGHT;
        mMatrix.reset();
        mMatrix.postScale(scaleX, scaleY);
        mMatrix.getValues(matrixValues);

        initDoodleBitmap();
        refreshWithBackground();
    }

    /**
     * Does nothing without optimised drawing. Otherwise it recycles the previous cache and makes a
     * fresh mutable copy of mBitmap, so the cache starts as the bare background.
     */
    private void initDoodleBitmap() {
        if (!mOptimizeDrawing) {
            return;
        }
        if (mDoodleBitmap != null) {
            try {
                if (!mDoodleBitmap.isRecycled()) {
                    mDoodleBitmap.recycle();
                }
            }catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
            mDoodleBitmap = null;
        }
        // 复制背景图作为缓存绘制的底图
        mDoodleBitmap = mBitmap.copy(mBitmap.getConfig(), true);
        // If the copy failed and returned null, a canvas with no bitmap is used, so draws onto the
        // cache have no visible effect.
        mDoodleBitmapCanvas = mDoodleBitmap != null ? new Canvas(mDoodleBitmap) : new Canvas();
    }

    /**
     * Returns the on-screen, axis-aligned rectangle covered by the doodle after scale, translation
     * and rotation. For right angles, it maps the corner that ends up top-left, rotates it about
     * the view centre and adds the scaled size, swapping width and height at 90° and 270°. At 0°
     * with scale 1 and no offset, the result is (0, 0, mCenterWidth, mCenterHeight). For other
     * angles, it rotates all four corners and takes their minimum and maximum.
     */
    public RectF getDoodleBound() {
        float dX = mCenterWidth * mRotateScale * mScale;
        float dY = mCenterHeight * mRotateScale * mScale;
        // Because setDoodleRotation keeps the angle within 0 to 359, this branch only meets 0, 90,
        // 180 and 270.
        if (mDoodleRotateDegree % 90 == 0) {
            if (mDoodleRotateDegree == 0) {
                mTempPoint.x = toTouchX(0);
                mTempPoint.y = toTouchY(0);
            } else if (mDoodleRotateDegree == 90) {
                mTempPoint.x = toTouchX(0);
                mTempPoint.y = toTouchY(mCenterHeight);
                float tempw = dX;
                dX = dY;
                dY = tempw;
            } else if (mDoodleRotateDegree == 180) {
                mTempPoint.x = toTouchX(mCenterWidth);
                mTempPoint.y = toTouchY(mCenterHeight);
            } else if (mDoodleRotateDegree == 270) {
                mTempPoint.x = toTouchX(mCenterWidth);
                mTempPoint.y = toTouchY(0);
                float tempw = dX;
                dX = dY;
                dY = tempw;
            }

            // Rotates the chosen corner about the view centre, the same pivot both child views
            // rotate their canvas around.
            DrawUtil.rotatePoint(mTempPoint, mDoodleRotateDegree, mTempPoint.x, mTempPoint.y, getWidth() / 2f, getHeight() / 2f);
            mDoodleBound.set(mTempPoint.x, mTempPoint.y, mTempPoint.x + dX, mTempPoint.y + dY);
        } else {
            float x1 = toTouchX(0);
            float y1 = toTouchY(0);
            float x2 = toTouchX(mCenterWidth);
            float y2 = toTouchY(mCenterHeight);
            float x3 = toTouchX(0);
            float y3 = toTouchY(mCenterHeight);
            float x4 = toTouchX(mCenterWidth);
            float y4 = toTouchY(0);

            DrawUtil.rotatePoint(mTempPoint, mDoodleRotateDegree, x1, y1, getWidth() / 2f, getHeight() / 2f);
            x1 = mTempPoint.x;
            y1 = mTempPoint.y;
            DrawUtil.rotatePoint(mTempPoint, mDoodleRotateDegree, x2, y2, getWidth() / 2f, getHeight() / 2f);
            x2 = mTempPoint.x;
            y2 = mTempPoint.y;
            DrawUtil.rotatePoint(mTempPoint, mDoodleRotateDegree, x3, y3, getWidth() / 2f, getHeight() / 2f);
            x3 = mTempPoint.x;
            y3 = mTempPoint.y;
            DrawUtil.rotatePoint(mTempPoint, mDoodleRotateDegree, x4, y4, getWidth() / 2f, getHeight() / 2f);
            x4 = mTempPoint.x;
            y4 = mTempPoint.y;
            mDoodleBound.left = Math.min(Math.min(x1, x2), Math.min(x3, x4));
            mDoodleBound.top = Math.min(Math.min(y1, y2), Math.min(y3, y4));
            mDoodleBound.right = Math.max(Math.max(x1, x2), Math.max(x3, x4));
            mDoodleBound.bottom = Math.max(Math.max(y1, y2), Math.max(y3, y4));
        }
        return mDoodleBound;
    }

    /**
     * Consumes the refresh flags before the children draw, so the background view is invalidated
     * with an up-to-date cache. Nothing is drawn while the bitmap is missing or recycled, or
     * before doodleInit has added the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        if (mBitmap.isRecycled()) {
            return;
        }
        if (mBackgroundView == null) {
            return;
        }

        // A full rebuild already redraws every pending item from mItemStack, so the pending list
        // and the lower-priority flags are simply cleared.
        if (hasFlag(FLAG_RESET_BACKGROUND)) {
            clearFlag(FLAG_RESET_BACKGROUND);
            clearFlag(FLAG_DRAW_PENDINGS_TO_BACKGROUND);
            clearFlag(FLAG_REFRESH_BACKGROUND);

            refreshDoodleBitmap(false);
            mPendingItemsDrawToBitmap.clear();
            mBackgroundView.invalidate();
        } else if(hasFlag(FLAG_DRAW_PENDINGS_TO_BACKGROUND)) {
            clearFlag(FLAG_DRAW_PENDINGS_TO_BACKGROUND);
            clearFlag(FLAG_REFRESH_BACKGROUND);

            drawToDoodleBitmap(mPendingItemsDrawToBitmap);
            mPendingItemsDrawToBitmap.clear();
            mBackgroundView.invalidate();
        } else if(hasFlag(FLAG_REFRESH_BACKGROUND)) {
            clearFlag(FLAG_REFRESH_BACKGROUND);
            mBackgroundView.invalidate();
        }

        // Children draw first, then the loupe, so the loupe covers both layers.
        int sc = canvas.save();
        super.dispatchDraw(canvas);
        canvas.restoreToCount(sc);
        if (mMagnifierShown) {
            drawMagnifier(canvas);
        }
    }

    /**
     * The loupe is a circle a third of the view's width across, in the top corner on the other
     * side from the finger. It shows the background and the items around the finger at
     * MAGNIFIER_SCALE.
     */
    private void drawMagnifier(Canvas canvas) {
        // The loupe radius is a sixth of the width; for example, at 1080 px wide it is 180, so the
        // loupe is 360 px across. A finger on the left half (x < 540) puts its centre at x = 900,
        // otherwise at x = 180, and its centre y is always the radius. The transforms place the
        // finger point at the loupe centre at twice the size.
        float radius = getWidth() / 6f;
        float cx = mMagnifierX < getWidth() / 2f ? getWidth() - radius : radius;
        int sc = canvas.save();
        mMagnifierPath.reset();
        mMagnifierPath.addCircle(cx, radius, radius, Path.Direction.CW);
        canvas.clipPath(mMagnifierPath);
        // Fills the circle so that transparent parts of the picture don't show what lies
        // underneath.
        canvas.drawColor(Color.WHITE);
        canvas.translate(cx, radius);
        canvas.scale(MAGNIFIER_SCALE, MAGNIFIER_SCALE);
        canvas.translate(-mMagnifierX, -mMagnifierY);
        Bitmap b = mOptimizeDrawing ? mDoodleBitmap : mBitmap;
        if (b != null && !b.isRecycled()) {
            canvas.drawBitmap(b, 0, 0, null);
        }
        // Uses the same sources the two layers use, so the loupe shows the cache plus live items,
        // or the raw background plus all items.
        for (IDrawItem item : mOptimizeDrawing ? mItemStackOnViewCanvas : mItemStack) {
            item.draw(canvas);
        }
        canvas.restoreToCount(sc);
        // The border is drawn after the restore, so the clip doesn't cut its outer half.
        canvas.drawCircle(cx, radius, radius, mMagnifierPaint);
    }

    /**
     * Bit helpers over mFlags, used with the FLAG_* constants.
     */
    private boolean hasFlag(int flag) {
        return (flag & mFlags) != 0;
    }

    private void addFlag(int flag) {
        mFlags |= flag;
    }

    private void clearFlag(int flag) {
        mFlags &= ~flag;
    }

    /** 当前总图的放大比例 */
    public float getAllScale() {
        return mCenterScale * mRotateScale * mScale;
    }

    /**
     * Same product built from mCenterScaleY. The coordinate converters below use getAllScale for
     * both axes.
     */
    public float getAllScaleY() {
        return mCenterScaleY * mRotateScale * mScale;
    }

    /** 当前总图的平移距离 */
    public float getAllTranX() {
        // Sum of the centring, rotation-fit and user offsets; the centring part is always 0 in
        // this class.
        return mCentreTranX + mRotateTranX + mTransX;
    }

    public float getAllTranY() {
        return mCentreTranY + mRotateTranY + mTransY;
    }

    @Override
    public Matrix getMMatrix() {
        return mMatrix;
    }

    @Override
    public float[] getMatrixValues() {
        return matrixValues;
    }

    /** 将屏幕点击的坐标换算为涂鸦坐标 */
    public final float toX(float touchX) {
        // Inverse of toTouchX. For example, with total scale 2 and offset 100, a touch at 300 maps
        // to (300 - 100) / 2 = 100, and toTouchX(100) gives 300 back.
        return (touchX - getAllTranX()) / getAllScale();
    }

    public final float toY(float touchY) {
        return (touchY - getAllTranY()) / getAllScale();
    }

    /** 将涂鸦坐标换算为点击的坐标 */
    public final float toTouchX(float doodleX) {
        return doodleX * getAllScale() + getAllTranX();
    }

    public final float toTouchY(float doodleY) {
        return doodleY * getAllScale() + getAllTranY();
    }

    /**
     * Solves touchX = doodleX * scale + centring + rotation + transX for transX, giving the pan
     * that puts doodleX under touchX. For example, scale 2, doodleX 100 and touchX 300 (other
     * offsets 0) give transX = -200 + 300 = 100.
     */
    public final float toTransX(float touchX, float doodleX) {
        return -doodleX * getAllScale() + touchX - mCentreTranX - mRotateTranX;
    }

    public final float toTransY(float touchY, float doodleY) {
        return -doodleY * getAllScale() + touchY - mCentreTranY - mRotateTranY;
    }

    /**
     * 绑定可以处理当前画笔的触屏监听。<br>
     * 每一类涂鸦事件都须实现@link{IDoodleTouchDetector}用以处理并响应用户点击事件
     *
     * @param pen 用什么画笔的时候会被触发
     * @param toucher 触发后有谁来处理
     */
    public void bindTouchDetector(IDrawPen pen, IDrawTouchDetector toucher) {
        // A null pen is ignored. Binding again replaces the earlier detector, and binding a null
        // detector makes that pen fall back to the default one.
        if (pen == null) {
            return;
        }
        mTouchDetectorMap.put(pen, toucher);
    }

    /**
     * Returns the detector bound to pen, or null if none is bound; it does not fall back to
     * mDefaultTouchDetector.
     */
    public IDrawTouchDetector getDefaultTouchDetector(IDrawPen pen) {
        return mTouchDetectorMap.get(pen);
    }

    /** 解除画笔绑定的触屏监听 */
    public void removeTouchDetector(IDrawPen pen) {
        if (pen == null) {
            return;
        }
        mTouchDetectorMap.remove(pen);
    }

    /** 当前画笔没有绑定触屏监听时，使用默认监听处理触摸事件 */
    public void setDefaultTouchDetector(IDrawTouchDetector defaultTouchDetector) {
        this.mDefaultTouchDetector = defaultTouchDetector;
    }

    public IDrawTouchDetector getDefaultTouchDetector() {
        return mDefaultTouchDetector;
    }

    /** 将指定的涂鸦项绘制到缓存位图上 */
    private void drawToDoodleBitmap(List<IDrawItem> items) {
        // Draws onto the cache in list order, on top of what it already holds; does nothing
        // without optimised drawing.
        if (!mOptimizeDrawing) {
            return;
        }
        for (IDrawItem item : items) {
            item.draw(mDoodleBitmapCanvas);
        }
    }

    /** 重建缓存位图并重新绘制涂鸦项，isWriteToPNG为false时跳过正在直接绘制到View上的项 */
    private void refreshDoodleBitmap(boolean isWriteToPNG) {
        if (!mOptimizeDrawing) {
            return;
        }
        // Starts from a fresh copy of the background, so nothing drawn into the old cache
        // survives.
        initDoodleBitmap();
        List<IDrawItem> drawItems;
        if (isWriteToPNG) {
            drawItems = mItemStack;
        } else {
            // Works on a copy so that removeAll leaves mItemStack untouched.
            drawItems = new ArrayList<>(mItemStack);
            drawItems.removeAll(mItemStackOnViewCanvas);
        }
        for (IDrawItem item : drawItems) {
            item.draw(mDoodleBitmapCanvas);
        }
    }

    /** 标记需要刷新背景 */
    private void refreshWithBackground() {
        // Only sets the flag; the background view picks it up on the next dispatchDraw, which some
        // callers trigger themselves through refresh.
        addFlag(FLAG_REFRESH_BACKGROUND);
    }

    /** 刷新控件 */
    @Override
    public void invalidate() {
        refresh();
    }

    /** 刷新 View */
    @Override
    public void refresh() {
        // invalidate may only be called on the main thread; on other threads postInvalidate queues
        // the redraw instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.invalidate();
            if (mForegroundView != null) {
                mForegroundView.invalidate();
            }
        } else {
            super.postInvalidate();
            if (mForegroundView != null) {
                mForegroundView.postInvalidate();
            }
        }
    }

    @Override
    public void saveDoStack(int type, ItemDoodleData data) {
        Map<Integer, ItemDoodleData> stackItem = new HashMap<>();

        if (mDoStackList.size() > MAX_DO_STACK) {
            mDoStackList.get(0).clear();
            mDoStackList.remove(0);
        }
        stackItem.put(type, ItemDoodleData.copy(data));
        mDoStackList.add(stackItem);

        for (Map<Integer, ItemDoodleData> redoData:mRedoStackList) {
            redoData.clear();
        }
        //新操作后清空可恢复栈
        mRedoStackList.clear();

        if(saveDraft != null){
            saveDraft.saveTemp(getTemplate());
        }
    }

    /**
     * Used by redo to push the inverse step. Unlike saveDoStack, it doesn't clear the redo list,
     * trim, or write a draft.
     */
    public void redoSaveDoStack(int type, ItemDoodleData data) {
        Map<Integer, ItemDoodleData> stackItem = new HashMap<>();
        stackItem.put(type, ItemDoodleData.copy(data));
        mDoStackList.add(stackItem);
    }

    /**
     * Used by undo to store the state being undone, so that redo can return to it.
     */
    public void saveRedoStack(int type, ItemDoodleData data) {
        Map<Integer, ItemDoodleData> stackItem = new HashMap<>();
        stackItem.put(type, ItemDoodleData.copy(data));
        mRedoStackList.add(stackItem);
    }

    @Override
    public boolean isHaveUndo(){
        return mDoStackList.size() > 0;
    }

    @Override
    public boolean isHaveRedo(){
        return mRedoStackList.size() > 0;
    }

    @Override
    public Bitmap getDeleteIcon(){
        return deleteMarkBM;
    }

    @Override
    public Bitmap getMirrorIcon(){
        return mirrorMarkBM;
    }

    @Override
    public Bitmap getZoomIcon(){
        return zoomMarkBM;
    }

    @Override
    public Bitmap getZoomLRIcon(){
        return zoomMarkLRBM;
    }

    @Override
    public Bitmap getZoomTBIcon(){
        return zoomMarkTBBM;
    }

    @Override
    public Bitmap getRotateIcon(){
        return rotateMarkBM;
    }

    @Override
    public Typeface getTypeface(String fontPath){
        // typefaceManager is created in doodleInit, so this needs doodleInit to have run.
        return typefaceManager.getTypeface(fontPath);
    }

    @Override
    public Bitmap getCopyIcon(){
        return copyMarkBM;
    }

    @Override
    public int getDoodleRotation() {
        return mDoodleRotateDegree;
    }

    /**
     * 设置画布旋转角度，并重新计算缩放和平移使图片适应控件
     * @param degree 旋转角度
     */
    @Override
    public void setDoodleRotation(int degree) {
        // Normalises the angle into 0 to 359. For example, -90 gives -90 % 360 = -90, then 360 -
        // 90 = 270, and 450 gives 90.
        mDoodleRotateDegree = degree;
        mDoodleRotateDegree = mDoodleRotateDegree % 360;
        if (mDoodleRotateDegree < 0) {
            mDoodleRotateDegree = 360 + mDoodleRotateDegree;
        }

        // Measures the rotated bounds in doodle units and picks the scale at which the larger side
        // just fits. For example, a 1080x1920 view with 1080x1920 content turned 90° gives w 1920
        // and h 1080, nw ≈ 1.78 and nh = 0.5625, so the scale is 1 / 1.78 ≈ 0.5625.
        RectF rectF = getDoodleBound();
        int w = (int) (rectF.width() / getAllScale());
        int h = (int) (rectF.height() / getAllScale());
        float nw = w * 1f / getWidth();
        float nh = h * 1f / getHeight();
        float scale;
        if (nw > nh) {
            scale = 1 / nw;
        } else {
            scale = 1 / nh;
        }

        int pivotX = mCenterWidth / 2;
        int pivotY = mCenterHeight / 2;

        // Zoom, pan and the rotation fit are reset first, so that the centre's screen position is
        // measured at unit scale. Then the new rotation offset is solved to keep the centre there.
        // For example, a centre at x 540 with a scale of 0.5625 gives mRotateTranX = -540 * 0.5625
        // + 540 = 236.25.
        mTransX = mTransY = 0;
        mRotateTranX = mRotateTranY = 0;
        this.mScale = 1;
        mRotateScale = 1;
        float touchX = toTouchX(pivotX);
        float touchY = toTouchY(pivotY);
        // mCenterScale is 1 here, so mRotateScale equals the fit scale.
        mRotateScale = scale / mCenterScale;

        mRotateTranX = toTransX(touchX, pivotX);
        mRotateTranY = toTransY(touchY, pivotY);

        refreshWithBackground();
    }

    /**
     * Draws the items that are not baked into the cache, or every item without optimised drawing,
     * rotated like the background. dispatchTouchEvent hands it the already rotated touches.
     */
    private class ForegroundView extends View {

        public ForegroundView(Context context) {
            super(context);
        }

        /** Called when a touch event is dispatched to a view. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Pen-specific detector first, then the default one; with neither, the event is not
            // consumed.
            IDrawTouchDetector toucher = mTouchDetectorMap.get(mPen);
            if (toucher != null) {
                return toucher.onTouchEvent(event);
            }
            if (mDefaultTouchDetector != null) {
                return mDefaultTouchDetector.onTouchEvent(event);
            }
            return false;
        }

        /**
         * Rotates by the same angle, about the same centre, that dispatchTouchEvent undoes on
         * touches, so what is drawn and what is touched line up.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            int sc = canvas.save();
            canvas.rotate(mDoodleRotateDegree, getWidth() / 2, getHeight() / 2);
            doDraw(canvas);
            canvas.restoreToCount(sc);
        }

        /**
         * When only the original is shown, the foreground stays empty and BackgroundView paints
         * the bare bitmap.
         */
        private void doDraw(Canvas canvas) {
            if (isJustDrawOriginal) {
                return;
            }

            getAllTranX();
            getAllTranY();

            // 裁剪有效区域
            RectF allVisibleArea = new RectF(0,
                    0,
                    mCenterWidth,
                    mCenterHeight);
            // A round rect with zero radii is just the rectangle path of the doodle area, used as
            // the clip.
            Path path = new Path();
            path.addRoundRect(allVisibleArea, 0, 0, Path.Direction.CW);
            int saveLevel = canvas.save();
            // draw all item
            List<IDrawItem> stack = mItemStack;
            // With optimised drawing, only items being edited are drawn here; the others are
            // already in the cache.
            if (mOptimizeDrawing) {
                stack = mItemStackOnViewCanvas;
            }
            // 在逐个绘制时，判断是否需要裁剪了
            boolean needClipInItem = !mIsDrawableOutside;
            // The first clip is applied on top of the save taken above, so the restore inside the
            // loop removes it.
            if (needClipInItem) {
                canvas.clipPath(path);
            }
            // Items that accept clipping draw inside it; the others draw with the clip popped, and
            // the clip is then pushed again for the items after them.
            for (IDrawItem item : stack) {
                // 判断是否需要裁剪图像内容
                if(item.isNeedClipOutside()){
                    item.draw(canvas);
                }else{
                    // 取消掉裁剪边际
                    if (needClipInItem) {
                        // This restore pops the save made before the loop or the one after the
                        // previous re-clip, and each one is followed by a new save. The count stays
                        // balanced for restoreToCount below.
                        canvas.restore();
                    }
                    item.draw(canvas);
                    // 重新裁剪
                    if (needClipInItem) {
                        canvas.save();
                        canvas.clipPath(path);
                    }
                }
            }
            // The overlay pass runs after every item body, so drawAtTheTop output sits above all
            // items, with the same clipping rule.
            for (IDrawItem item : stack) {
                // 判断是否需要裁剪顶层内容
                if(item.isNeedClipOutside()){
                    item.drawAtTheTop(canvas);
                }else{
                    // 取消掉裁剪边际
                    if (needClipInItem) {
                        canvas.restore();
                    }
                    item.drawAtTheTop(canvas);
                    // 重新裁剪
                    if (needClipInItem) {
                        canvas.save();
                        canvas.clipPath(path);
                    }
                }
            }
            // Unwinds every save made since saveLevel, whatever number of re-clips happened.
            canvas.restoreToCount(saveLevel);
        }
    }

    /**
     * Paints the cache, or the raw background without optimised drawing, at the origin and rotated
     * like the foreground.
     */
    private class BackgroundView extends View {

        public BackgroundView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int sc = canvas.save();
            canvas.rotate(mDoodleRotateDegree, getWidth() / 2, getHeight() / 2);
            doDraw(canvas);
            canvas.restoreToCount(sc);
        }

        private void doDraw(Canvas canvas) {
            getAllTranX();
            getAllTranY();

            // The raw bitmap is used even with optimised drawing, because the cache has the items
            // baked in.
            if (isJustDrawOriginal) {
                canvas.drawBitmap(mBitmap, 0, 0, null);
                return;
            }

            // draw doodle bitmap
            Bitmap b = mOptimizeDrawing ? mDoodleBitmap : mBitmap;
            if (b != null) {
                canvas.drawBitmap(b, 0, 0, null);
            }
        }
    }

    /** 进行放大倍率设置。<br>
     * 这里设置的是绝对数，不是叠加。<br>
     * 如果放大比例超过范围，则自行修正<br>
     * @param scale 图片放大的倍率
     * @param pivotX 缩放中心X（涂鸦坐标）
     * @param pivotY 缩放中心Y（涂鸦坐标）
     */
    @Override
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        // Clamps the zoom, then shifts the pan so the pivot stays on the same screen point. For
        // example, a request of 8 with max 5 becomes 5. Going from scale 1 to 2 about pivot 100
        // with no pan gives tx = 100, then mTransX = -200 + 100 = -100, and toTouchX(100) = 200 -
        // 100 = 100.
        if (scale < mMinScale) {
            scale = mMinScale;
        } else if (scale > mMaxScale) {
            scale = mMaxScale;
        }
        final float tx = toTouchX(pivotX);
        final float ty = toTouchY(pivotY);
        mScale = scale;
        mTransX = toTransX(tx, pivotX);
        mTransY = toTransY(ty, pivotY);
        addFlag(FLAG_REFRESH_BACKGROUND);
        refresh();
    }

    /** 图片当前放大的倍率
     * @see #setDoodleScale(float, float, float)
     * @see #getDoodleTranslationX()
     * @see #getDoodleTranslationY()
     * @return 已经放大的倍率
     */
    @Override
    public float getDoodleScale() {
        return mScale;
    }

    /** 当前使用的画笔。决定使用哪个绑定的IDoodleTouchDetector响应手势<br>
     *
     * 默认为画笔
     * @param pen 当前使用的哪一只画笔
     */
    @Override
    public void setPen(IDrawPen pen) {
        // Throws on null. The pen chooses which bound detector handles the next touches, not how
        // anything already drawn looks.
        if (pen == null) {
            throw new RuntimeException("Pen can't be null");
        }
        this.mPen = pen;
    }

    @Override
    public IDrawPen getPen() {
        return mPen;
    }

    @Override
    public DoodlePaintAttrs getPaintAttrs() {
        return mPaint;
    }

    @Override
    public void setPaintAttrs(DoodlePaintAttrs paint) {
        // setSize and setDrawType act on whichever instance is set here.
        this.mPaint = paint;
    }

    /**
     * 设置整个画布的平移
     * @see #setDoodleTranslationX(float)
     * @see #getDoodleTranslationY()
     */
    @Override
    public void setDoodleTranslation(float transX, float transY) {
        // The translation setters only flag the background; they call no refresh, so the change
        // shows on the next redraw.
        this.mTransX = transX;
        this.mTransY = transY;
        refreshWithBackground();
    }

    /**
     * 设置画布X方向的平移
     * @see #setDoodleTranslation(float, float)
     * @see #getDoodleTranslationX()
     * @see #getDoodleTranslationY()
     */
    @Override
    public void setDoodleTranslationX(float transX) {
        this.mTransX = transX;
        refreshWithBackground();
    }

    @Override
    public float getDoodleTranslationX() {
        return mTransX;
    }

    /**
     * 设置画布Y方向的平移
     * @see #setDoodleTranslation(float, float)
     * @see #getDoodleTranslationX()
     * @see #getDoodleTranslationY()
     */
    @Override
    public void setDoodleTranslationY(float transY) {
        this.mTransY = transY;
        refreshWithBackground();
    }

    @Override
    public float getDoodleTranslationY() {
        return mTransY;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        this.mIsDrawableOutside = isDrawableOutside;
    }

    @Override
    public boolean isDrawableOutside() {
        return mIsDrawableOutside;
    }

    /**
     * 将item置为最顶层。相当于增加其Level到最高
     * @param item 进行置顶处理的图形
     */
    @Override
    public void topItem(IDrawItem item) {
        // Bubbles the item to the end of mItemStack, swapping levels at each step so the levels
        // stay in ascending order along the list. For example, levels [0, 1, 2] with the item at
        // index 0 end with the item at level 2 and the others at 0 and 1. The old level is
        // recorded first for undo. An item that is missing (index -1) or already on top is only
        // logged.
        if (item == null) {
            throw new RuntimeException("item is null");
        }
        final int index = mItemStack.indexOf(item);
        if (index < mItemStack.size() - 1 && index >= 0) {
            saveDoStack(STACK_REVISE_LEVEL, ItemDoodleData.copy(item.getItemData()));
            for (int i = index; i < mItemStack.size() - 1; i++) {
                final int levelA = mItemStack.get(i).getItemData().getLevel();
                final int levelB = mItemStack.get(i + 1).getItemData().getLevel();
                mItemStack.get(i).getItemData().setLevel(levelB);
                mItemStack.get(i + 1).getItemData().setLevel(levelA);
                setSwap(mItemStack, i, i + 1);
            }
        } else {
            Log.e(TAG, "item is top");
            return;
        }
        refresh();
    }

    /**
     * 将item置为最底层。相当于将深度修改到最低。
     * @param item 需要操作的item
     * @see #topItem(IDrawItem)
     */
    @Override
    public void bottomItem(IDrawItem item) {
        // Mirror of topItem. It bubbles the item to index 0 and swaps levels on the way; an item
        // that is missing or already at the bottom is only logged.
        if (item == null) {
            throw new RuntimeException("item is null");
        }
        final int index = mItemStack.indexOf(item);
        if (index > 0) {
            saveDoStack(STACK_REVISE_LEVEL, ItemDoodleData.copy(item.getItemData()));
            for (int i = index; i > 0; i--) {
                final int levelA = mItemStack.get(i).getItemData().getLevel();
                final int levelB = mItemStack.get(i - 1).getItemData().getLevel();
                mItemStack.get(i).getItemData().setLevel(levelB);
                mItemStack.get(i - 1).getItemData().setLevel(levelA);
                setSwap(mItemStack, i, i - 1);
            }
        } else {
            Log.e(TAG, "item is bottom");
            return;
        }
        refresh();
    }

    /**
     * 将item上移一格
     * @param item 需要操作的item
     * @see #downItem(IDrawItem)
     */
    @Override
    public void upItem(IDrawItem item) {
        // A single swap of level and position with the next item above; an item that is missing or
        // already on top is only logged.
        if (item == null) {
            throw new RuntimeException("item is null");
        }
        final int index = mItemStack.indexOf(item);
        if (index < mItemStack.size() - 1 && index >= 0) {
            saveDoStack(STACK_REVISE_LEVEL, ItemDoodleData.copy(item.getItemData()));
            final int levelA = item.getItemData().getLevel();
            final int levelB = mItemStack.get(index + 1).getItemData().getLevel();
            item.getItemData().setLevel(levelB);
            mItemStack.get(index + 1).getItemData().setLevel(levelA);
            setSwap(mItemStack, index, index + 1);
        } else {
            Log.e(TAG, "upItem item is top");
            return;
        }
        refresh();
    }

    /**
     * 将item下移一格
     * @param item 需要操作的item
     * @see #upItem(IDrawItem)
     */
    @Override
    public void downItem(IDrawItem item) {
        // A single swap of level and position with the next item below; an item that is missing or
        // already at the bottom is only logged.
        if (item == null) {
            throw new RuntimeException("item is null");
        }
        final int index = mItemStack.indexOf(item);
        if (index > 0) {
            saveDoStack(STACK_REVISE_LEVEL, ItemDoodleData.copy(item.getItemData()));
            final int level = item.getItemData().getLevel();
            final int belowLevel = mItemStack.get(index - 1).getItemData().getLevel();
            item.getItemData().setLevel(belowLevel);
            mItemStack.get(index - 1).getItemData().setLevel(level);
            setSwap(mItemStack, index, index - 1);
        } else {
            Log.e(TAG, "downItem item is bottom");
            return;
        }
        refresh();
    }

    private Matrix mTouchEventMatrix = new Matrix();

    /**
     * An out-of-range swap is logged rather than thrown.
     */
    private void setSwap(List<IDrawItem> list, int i, int j) {
        try {
            Collections.swap(list, i, j);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        // The new bounds take effect on the next setDoodleScale; the current mScale isn't
        // re-clamped.
        this.mMinScale = minScale;
    }

    @Override
    public float getDoodleMinScale() {
        return mMinScale;
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        this.mMaxScale = maxScale;
    }

    @Override
    public float getDoodleMaxScale() {
        return mMaxScale;
    }

    @Override
    public float getUnitSize() {
        return mDoodleSizeUnit;
    }

    /**
     * The item gets the next level and, after insertion, the next id. The snapshot is taken after
     * the id is set, so undo can find the item by that id.
     */
    @Override
    public void addItem(IDrawItem addItem) {
        if (addItemInner(addItem, itemLevel++, true)) {
            addItem.getItemData().setId(itemId++);
            saveDoStack(STACK_ADD, ItemDoodleData.copy(addItem.getItemData()));
        }
    }

    /**
     * Same as addItem but records no undo entry and doesn't refresh; for building the picture from
     * a template.
     */
    @Override
    public void templateAddItem(IDrawItem addItem) {
        if (addItemInner(addItem, itemLevel++, false)) {
            addItem.getItemData().setId(itemId++);
        }
    }

    /**
     * Throws for a null item, an item created for another DrawView, or a duplicate. Otherwise it
     * inserts before the first item with a higher level, so equal levels keep insertion order. For
     * example, levels [0, 2, 5] plus level 3 puts the new item at index 2. It then queues the item
     * to be baked into the cache and returns true.
     */
    private boolean addItemInner(IDrawItem item, int level, boolean refreshNow) {
        if (item == null) {
            throw new RuntimeException("item is null");
        }
        if (this != item.getDoodle()) {
            throw new RuntimeException("the object Doodle is illegal");
        }
        if (mItemStack.contains(item)) {
            throw new RuntimeException("the item has been added");
        }
        boolean findLevel = false;
        for (int i = 0; i < mItemStack.size(); i++) {
            // 按层级插入到第一个层级更高的item之前
            IDrawItem temp = mItemStack.get(i);
            if (temp.getItemData().getLevel() > level) {
                mItemStack.add(i, item);
                findLevel = true;
                break;
            }
        }
        if (!findLevel) {
            mItemStack.add(item);
        }
        // The level is stored after insertion; the loop above compared against the level argument.
        item.getItemData().setLevel(level);
        item.onAdd();
        mPendingItemsDrawToBitmap.add(item);
        addFlag(FLAG_DRAW_PENDINGS_TO_BACKGROUND);

        if (refreshNow) {
            refresh();
        }
        return true;
    }

    /**
     * Only an item that was actually in the stack is recorded, with its full data, so that undo
     * can rebuild it.
     */
    @Override
    public void removeItem(IDrawItem item) {
        if(removeItemInner(item)){
            saveDoStack(STACK_DELETE, ItemDoodleData.copy(item.getItemData()));
        }
    }

    /**
     * Removes the item from the live list and the pending queue as well, so it is neither drawn on
     * the view nor baked later.
     */
    public boolean removeItemInner(IDrawItem item) {
        if (mItemStack.remove(item)) {
            mItemStackOnViewCanvas.remove(item);
            mPendingItemsDrawToBitmap.remove(item);
            item.onRemove();
            refresh();
            return true;
        } else {
            return false;
        }
    }

    /**
     * item的总数量
     * @return 当前画布上元素的数量
     */
    @Override
    public int getItemCount() {
        return mItemStack.size();
    }

    /**
     * 得到所有的放在mItemStack里面的item
     * @return 所有的item
     */
    @Override
    public List<IDrawItem> getAllItem(){
        // A copy, so callers can't reorder or change mItemStack through it.
        return new ArrayList<>(mItemStack);
    }

    /**
     * 得到可恢复操作的数量
     * @return 可恢复操作的数量
     */
    @Override
    public int getRedoItemCount(){
        return mRedoStackList.size();
    }

    /**
     * 得到所有可恢复的操作记录
     * @return 所有可恢复的操作记录
     */
    @Override
    public List<Map<Integer, ItemDoodleData>> getAllRedoItem(){
        // The list is a copy, but the entry maps inside it are the ones held on the redo stack.
        return new ArrayList<>(mRedoStackList);
    }

    @Override
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * 设置背景图，背景图会按控件宽度等比例缩放
     * @param bitmap 需要修改的位图
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        // The current background is recorded before anything changes, so undo can restore it.
        saveDoStack(STACK_REVISE_BACKGROUND, backgroundCache);

        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        mBitmap = bitmap;
        // backgroundCache keeps the bitmap as given, while init replaces mBitmap with the
        // width-fitted copy.
        backgroundCache.setBitmap(bitmap);
        init();
    }

    /**
     * 设置背景图，背景图会按控件宽度等比例缩放
     * 初始化时，模板类调用的函数，不存入撤销栈
     * @param bitmap 需要修改的位图
     */
    @Override
    public void templateSetBitmap(Bitmap bitmap) {
        // Same as setBitmap but without an undo entry.
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        mBitmap = bitmap;
        backgroundCache.setBitmap(bitmap);
        init();
    }

    /**
     * 设置背景图，背景图会按控件宽度等比例缩放
     * 内部调用，手动撤销时调用，不存入栈中
     * @param bitmap 需要修改的位图
     */
    public void undoOrRedoSetBitmap(Bitmap bitmap, String resImageUrl, String resLocalPath) {
        // Restores the bitmap together with its url and local path, without recording an undo
        // entry.
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        mBitmap = bitmap;
        setBackgroundImageUrl(resImageUrl);
        setBackgroundImagePath(resLocalPath);
        backgroundCache.setBitmap(bitmap);
        init();
    }

    /**
     * Rebuilds mMatrix at once from the current content size; setDesignWidth and setDesignHeight
     * only store the value until the next init.
     */
    public void setDesignSize(float width, float height) {
        this.DESIGN_WIDTH = width;
        this.DESIGN_HEIGHT = height;
        float scaleX = mCenterWidth / DESIGN_WIDTH;
        float scaleY = mCenterHeight / DESIGN_HEIGHT;
        mMatrix.reset();
        mMatrix.postScale(scaleX, scaleY);
        mMatrix.getValues(matrixValues);
    }

    public void setDesignWidth(float width) {
        this.DESIGN_WIDTH = width;
    }

    public void setDesignHeight(float height) {
        this.DESIGN_HEIGHT = height;
    }

    public void setBackgroundImageUrl(String url){
        backgroundCache.setImageUrl(url);
    }

    public void setBackgroundImagePath(String path){
        backgroundCache.setResLocalPath(path);
    }

    /** 获取包含背景和画布上所有item的模板数据
     * @return 模板数据
     */
    public TemplateData getTemplate(){
        // Background first, then the items in mItemStack order, which is level order. The same
        // templateData instance is cleared and returned on each call.
        if (templateData == null) {
            templateData = new TemplateData();
        } else {
            templateData.getViews().clear();
        }
        templateData.getViews().add(SerializeData.create(backgroundCache));
        templateData.getViews().addAll(DataUtil.getItems(mItemStack));
        return templateData;
    }

    /**
     * 重置画布
     */
    @Override
    public void clear() {

        // Clears the undo and redo history too, so a reset can't be undone. Items get onRemove
        // from top to bottom, and the reset flag rebuilds the cache from the bare background.
        List<IDrawItem> oldItems = new ArrayList<>(mItemStack);
        mItemStack.clear();
        mDoStackList.clear();
        mRedoStackList.clear();
        mItemStackOnViewCanvas.clear();
        mPendingItemsDrawToBitmap.clear();
        for (int i = oldItems.size() - 1; i >= 0; i--) {
            IDrawItem item = oldItems.get(i);
            item.onRemove();
        }

        addFlag(FLAG_RESET_BACKGROUND);
        refresh();
    }

    /**
     * DoodleView不再使用时调用，清除内存占用
     */
    public void onDestroy() {
        // Only references are dropped. Afterwards dispatchDraw returns early, because mBitmap is
        // null.
        if (mBitmap != null) {
            mBitmap = null;
        }
        if (mDoodleBitmap != null) {
            mDoodleBitmap = null;
        }
        if(typefaceManager != null){
            typefaceManager.clear();
        }
        mItemStack.clear();
        for (Map<Integer, ItemDoodleData> stackData : mRedoStackList) {
            stackData.clear();
        }
        for (Map<Integer, ItemDoodleData> stackData : mRedoStackList) {
            stackData.clear();
        }
        mDoStackList.clear();
        mRedoStackList.clear();
        mItemStackOnViewCanvas.clear();
        mPendingItemsDrawToBitmap.clear();
    }

    @Override
    public boolean undo() {
        // Undoes the most recent entry.
        return undo(1);
    }

    /**
     * Applies the inverse of the latest undo entry, moves its counterpart onto the redo stack and
     * returns true. It returns false, leaving the entry in place, when there is nothing to undo or
     * the entry can't be applied.
     */
    @Override
    public boolean undo(int stackCount) {
        if (mDoStackList.size() > 0) {
            Map<Integer, ItemDoodleData> undoStack = mDoStackList.get(mDoStackList.size()-1);

            // An undone add removes the live item with the same id and stores it as a delete,
            // which redo rebuilds. Returning right after the removal matters, because the for-each
            // iterator would throw if it continued over the changed list.
            if (undoStack.containsKey(STACK_ADD)) {
                ItemBaseData data = undoStack.get(STACK_ADD);
                for(IDrawItem item: mItemStack) {
                    if (item.getItemData().getId() == data.getId()) {
                        if (removeItemInner(item)) {
                            mDoStackList.remove(mDoStackList.size() - 1);
                            saveRedoStack(STACK_DELETE, item.getItemData());
                            return true;
                        }
                    }
                }
            } else if (undoStack.containsKey(STACK_DELETE)) {
                // Rebuilds the deleted item from its snapshot by type (text, bitmap or path); any
                // other type ends the undo with false. It is re-inserted at its recorded level.
                ItemDoodleData data = undoStack.get(STACK_DELETE);
                IDrawItem item = null;
                if (data.getType() == DrawItemBase.ITEM_TEXT) {
                    item = new DrawText(this).builder(data).start();
                } else if (data.getType() == DrawItemBase.ITEM_BITMAP) {
                    item = new DrawBitmap(this).builder(data).start();
                } else if (data.getType() == DrawItemBase.ITEM_PATH) {
                    item = new DrawPath(this).builder(data).start();
                }
                if (item == null) {
                    return false;
                }
                if (addItemInner(item, data.getLevel(), true)) {
                    mDoStackList.remove(mDoStackList.size() - 1);
                    saveRedoStack(STACK_ADD, item.getItemData());
                    return true;
                }
            } else if (undoStack.containsKey(STACK_REVISE_VALUE)) {
                // The item's current state is stored for redo before builder(data).start() applies
                // the snapshot to the same item object.
                ItemDoodleData data = undoStack.get(STACK_REVISE_VALUE);
                for (IDrawItem item : mItemStack) {
                    if (item.getItemData().getId() == data.getId()) {
                        saveRedoStack(STACK_REVISE_VALUE, item.getItemData());
                        ((DrawItemBase) item).builder(data).start();
                        mDoStackList.remove(mDoStackList.size() - 1);
                        return true;
                    }
                }
            } else if (undoStack.containsKey(STACK_REVISE_LEVEL)) {
                // Moves the item one swap at a time toward its recorded level, exchanging levels
                // as it goes, and stops once the neighbour is already past that level. For
                // example, levels [0, 1, 2, 3] with the item raised from 1 to 3 swap at index 3
                // and index 2, then stop at index 1 because 1 > 0, so the item is back at level 1.
                ItemDoodleData data = undoStack.get(STACK_REVISE_LEVEL);
                int oldLevel = data.getLevel();
                int curIndex = 0, curLevel = 0;
                for (int i=0; i<mItemStack.size(); i++) {
                    IDrawItem item = mItemStack.get(i);
                    if (item.getItemData().getId() == data.getId()) {
                        curIndex = i;
                        curLevel = item.getItemData().getLevel();
                        break;
                    }
                }
                saveRedoStack(STACK_REVISE_LEVEL, mItemStack.get(curIndex).getItemData());
                if (curLevel > oldLevel) {
                    for (int index=curIndex; index>0; index--) {
                        int a = mItemStack.get(index).getItemData().getLevel();
                        int b = mItemStack.get(index - 1).getItemData().getLevel();
                        if (oldLevel > b) {
                            break;
                        }
                        mItemStack.get(index).getItemData().setLevel(b);
                        mItemStack.get(index - 1).getItemData().setLevel(a);
                        setSwap(mItemStack, index, index - 1);
                    }
                } else if (curLevel < oldLevel) {
                    for (int index=curIndex; index<mItemStack.size()-1; index++) {
                        int a = mItemStack.get(index).getItemData().getLevel();
                        int b = mItemStack.get(index + 1).getItemData().getLevel();
                        if (oldLevel < b) {
                            break;
                        }
                        mItemStack.get(index).getItemData().setLevel(b);
                        mItemStack.get(index + 1).getItemData().setLevel(a);
                        setSwap(mItemStack, index, index + 1);
                    }
                }
                mDoStackList.remove(mDoStackList.size() - 1);
                refresh();
                return true;
            } else if (undoStack.containsKey(STACK_REVISE_BACKGROUND)) {
                // Only a snapshot that still has a bitmap can be restored. The current background
                // is copied to redo before undoOrRedoSetBitmap overwrites backgroundCache.
                ItemDoodleData data = undoStack.get(STACK_REVISE_BACKGROUND);
                Bitmap bitmap = data.getBitmap();
                if (bitmap != null) {
                    saveRedoStack(STACK_REVISE_BACKGROUND, backgroundCache);
                    undoOrRedoSetBitmap(bitmap, data.getImageUrl(), data.getResLocalPath());
                    mDoStackList.remove(mDoStackList.size() - 1);
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of undo over the redo stack. The inverse is pushed with redoSaveDoStack, because
     * saveDoStack would wipe the rest of the redo history.
     */
    @Override
    public boolean redo(int stackCount) {
        if (mRedoStackList.size() > 0) {
            Map<Integer, ItemDoodleData> redoStack = mRedoStackList.get(mRedoStackList.size() - 1);
            // Redoing an add entry, which undoing a delete produces, removes the item again and
            // records a delete for undo; the early return again keeps the iterator from running
            // over the changed list.
            if (redoStack.containsKey(STACK_ADD)) {
                ItemBaseData data = redoStack.get(STACK_ADD);
                for(IDrawItem item: mItemStack) {
                    if (item.getItemData().getId() == data.getId()) {
                        if (removeItemInner(item)) {
                            mRedoStackList.remove(mRedoStackList.size() - 1);
                            redoSaveDoStack(STACK_DELETE, item.getItemData());
                            return true;
                        }
                    }
                }
            }else if (redoStack.containsKey(STACK_DELETE)) {
                // Redoing a delete entry, which undoing an add produces, rebuilds the item by type
                // and re-inserts it at its level.
                ItemDoodleData data = redoStack.get(STACK_DELETE);
                IDrawItem item = null;
                if (data.getType() == DrawItemBase.ITEM_TEXT) {
                    item = new DrawText(this).builder(data).start();
                } else if (data.getType() == DrawItemBase.ITEM_BITMAP) {
                    item = new DrawBitmap(this).builder(data).start();
                } else if (data.getType() == DrawItemBase.ITEM_PATH) {
                    item = new DrawPath(this).builder(data).start();
                }
                if (item == null) {
                    return false;
                }
                if (addItemInner(item, data.getLevel(), true)) {
                    mRedoStackList.remove(mRedoStackList.size() - 1);
                    redoSaveDoStack(STACK_ADD, item.getItemData());
                    return true;
                }
            } else if (redoStack.containsKey(STACK_REVISE_VALUE)) {
                ItemDoodleData data = redoStack.get(STACK_REVISE_VALUE);
                for (IDrawItem item : mItemStack) {
                    if (item.getItemData().getId() == data.getId()) {
                        redoSaveDoStack(STACK_REVISE_VALUE, item.getItemData());
                        ((DrawItemBase) item).builder(data).start();
                        mRedoStackList.remove(mRedoStackList.size() - 1);
                        return true;
                    }
                }
            } else if (redoStack.containsKey(STACK_REVISE_LEVEL)) {
                // Same level walk as in undo, toward the level stored by undo.
                ItemDoodleData data = redoStack.get(STACK_REVISE_LEVEL);
                int oldLevel = data.getLevel();
                int curIndex = 0, curLevel = 0;
                for (int i=0; i<mItemStack.size(); i++) {
                    IDrawItem item = mItemStack.get(i);
                    if (item.getItemData().getId() == data.getId()) {
                        curIndex = i;
                        curLevel = item.getItemData().getLevel();
                        break;
                    }
                }
                redoSaveDoStack(STACK_REVISE_LEVEL, mItemStack.get(curIndex).getItemData());
                if (curLevel > oldLevel) {
                    for (int index=curIndex; index>0; index--) {
                        int a = mItemStack.get(index).getItemData().getLevel();
                        int b = mItemStack.get(index - 1).getItemData().getLevel();
                        if (oldLevel > b) {
                            break;
                        }
                        mItemStack.get(index).getItemData().setLevel(b);
                        mItemStack.get(index - 1).getItemData().setLevel(a);
                        setSwap(mItemStack, index, index - 1);
                    }
                } else if (curLevel < oldLevel) {
                    for (int index=curIndex; index<mItemStack.size()-1; index++) {
                        int a = mItemStack.get(index).getItemData().getLevel();
                        int b = mItemStack.get(index + 1).getItemData().getLevel();
                        if (oldLevel < b) {
                            break;
                        }
                        mItemStack.get(index).getItemData().setLevel(b);
                        mItemStack.get(index + 1).getItemData().setLevel(a);
                        setSwap(mItemStack, index, index + 1);
                    }
                }
                mRedoStackList.remove(mRedoStackList.size() - 1);
                refresh();
                return true;
            } else if (redoStack.containsKey(STACK_REVISE_BACKGROUND)) {
                ItemDoodleData data = redoStack.get(STACK_REVISE_BACKGROUND);
                Bitmap bitmap = data.getBitmap();
                if (bitmap != null) {
                    // As in undo, the current background is copied before it is replaced.
                    redoSaveDoStack(STACK_REVISE_BACKGROUND, backgroundCache);
                    undoOrRedoSetBitmap(bitmap, data.getImageUrl(), data.getResLocalPath());
                    mRedoStackList.remove(mRedoStackList.size() - 1);
                    refresh();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setShowOriginal(boolean justDrawOriginal) {
        // The two child views decide what to draw from this flag; only a background refresh is
        // flagged here.
        this.isJustDrawOriginal = justDrawOriginal;
        refreshWithBackground();
    }

    @Override
    public boolean isShowOriginal() {
        return isJustDrawOriginal;
    }

    /**
     * 标记该 item 直接绘制在 View 的 canvas 上，而不是 doodle bitmap 上
     *
     * @param item 需要直接绘制的IDrawItem
     */
    public void markItemToOptimizeDrawing(IDrawItem item) {
        if (!mOptimizeDrawing) {
            return;
        }
        if (mItemStackOnViewCanvas.contains(item)) {
            throw new RuntimeException("The item has been added");
        }
        mItemStackOnViewCanvas.add(item);

        if (mItemStack.contains(item)) {
            addFlag(FLAG_RESET_BACKGROUND);
        }
        refresh();
    }

    /**
     * 某个 IDrawItem 完成绘制时调用该方法<br>
     * 之前通过 markItemToOptimizeDrawing 标记的 item 会重新绘制到 doodle bitmap 上<br>
     *
     * @param item 完成绘制的IDrawItem
     */
    public void notifyItemFinishedDrawing(IDrawItem item) {
        if (!mOptimizeDrawing) {
            return;
        }

        if (mItemStackOnViewCanvas.remove(item)) {
            if (mItemStack.contains(item)) {
                addFlag(FLAG_RESET_BACKGROUND);
            } else {
                addItem(item);
            }

        }
        refresh();
    }

    public boolean isOptimizeDrawing() {
        return mOptimizeDrawing;
    }

    /**
     * 设置是否正在保存
     *
     * @param isSaving 是否正在保存
     */
    public void setSave(boolean isSaving){
        // Sets the same guard save() checks, so true here makes save() do nothing.
        mIsSaving = isSaving;
    }

    /**
     * 设置当前画笔是否为会员画笔，保存结果时读取
     */
    public void setVip(boolean isVip) {
        mIsVip = isVip;
    }

    public boolean isVip() {
        return mIsVip;
    }

    /**
     * 设置画笔粗细
     */
    public void setSize(float size) {
        // Ignored when no paint is set.
        if (mPaint != null) {
            mPaint.size(size);
        }
    }

    /**
     * Sets whether the pen paints a plain colour or a bitmap texture. On COLOR, a paint that
     * still holds a texture gets the default black back (the eraser and the line brushes take no
     * texture). A texture comes with the paint's colour, new DrawColor(bitmap).
     */
    public void setDrawType(DrawColor.Type type) {
        // Only the switch to COLOR changes anything here; other types leave the paint as it is.
        if (type == DrawColor.Type.COLOR && mPaint != null && mPaint.color() != null
                && mPaint.color().getType() != DrawColor.Type.COLOR) {
            mPaint.color(new DrawColor(Color.BLACK));
        }
    }

    /**
     * With true, save() puts out the strokes alone on a transparent picture of the background's
     * size, so that the drawing can be laid over the page it was drawn on as an image.
     */
    public void setBrushToImage(boolean brushToImage) {
        mBrushToImage = brushToImage;
    }

    /**
     * 开启或关闭放大镜
     */
    public void enableMagnifier(boolean enable) {
        // The loupe stays hidden until the next touch event sets mMagnifierShown.
        mMagnifierEnabled = enable;
        mMagnifierShown = false;
        mMagnifierPaint.setStyle(Paint.Style.STROKE);
        mMagnifierPaint.setStrokeWidth(DrawUtil.dp2px(2, getContext()));
        mMagnifierPaint.setColor(Color.GRAY);
        refresh();
    }

    @Override
    public void save() {
        if (mIsSaving) {
            return;
        }
        mIsSaving = true;
        new AsyncTask<Void, Void, Bitmap>() {
            private Bitmap output = null;
            private boolean failed = false;

            @Override
            protected void onPreExecute() {
                // The bitmaps and the item list are shared with drawing, so the output is composed
                // on the UI thread. Only the rotation runs in the background.
                try {
                    // Optimised path: the cache is rebuilt with every item, including live ones,
                    // then copied as the output. The cache is recycled until the resume runnable
                    // rebuilds it, and meanwhile BackgroundView finds it null and draws no bitmap.
                    if (mOptimizeDrawing && !mBrushToImage) {
                        refreshDoodleBitmap(true);
                        output = mDoodleBitmap.copy(mDoodleBitmap.getConfig(), true);

                        try {
                            if (mDoodleBitmap != null && !mDoodleBitmap.isRecycled()) {
                                mDoodleBitmap.recycle();
                                mDoodleBitmap = null;
                            }
                        }catch (OutOfMemoryError | Exception e){
                            e.printStackTrace();
                            mIsSaving = false;
                            failed = true;
                        }
                    } else {
                        // Brush to image: the strokes alone, on a transparent picture.
                        output = mBrushToImage
                                ? Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888)
                                : mBitmap.copy(mBitmap.getConfig(), true);
                        // Items are drawn in stack order onto either a transparent ARGB_8888
                        // picture of the background's size or a copy of the background.
                        Canvas canvas = new Canvas(output);
                        for (IDrawItem item : mItemStack) {
                            item.draw(canvas);
                        }
                    }
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    mIsSaving = false;
                    failed = true;
                }
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                // After a failure, the output as it stands, possibly null, is passed on unrotated.
                if (failed) {
                    return output;
                }
                // Rotated by the canvas angle, so the saved picture looks as it does on screen.
                try {
                    //按画布旋转角度旋转输出图
                    return ImageUtils.rotate(output, mDoodleRotateDegree, true);
                } catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    mIsSaving = false;
                    return output;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                try {
                    Log.e("xxxx", "mItemStack size === " + mItemStack.size());
                    // The listener gets the picture, a fresh template and a runnable it must run
                    // to clear mIsSaving and rebuild the cache; until it runs, further save()
                    // calls return at once.
                    mDoodleListener.onSaved(DrawView.this, bitmap, getTemplate(), new Runnable() {
                        @Override
                        public void run() {
                            // 恢复绘制
                            mIsSaving = false;
                            if (mOptimizeDrawing) {
                                refreshDoodleBitmap(false);
                            }
                            refresh();
                        }
                    });
                }catch (OutOfMemoryError | Exception e) {
                    e.printStackTrace();
                    mIsSaving = false;
                }
            }
        }.execute();

    }

    @Override
    public Bitmap getDoodleBitmap() {
        // Returns the width-fitted background, not the cache with items drawn in.
        return mBitmap;
    }

    @Override
    public int getDoodleWidth() {
        // The view's current size, which init sets to the content width and the fitted
        // background's height.
        return getWidth();
    }

    @Override
    public int getDoodleHeight() {
        return getHeight();
    }

    public int getCenterWidth() {
        return mCenterWidth;
    }

    public int getCenterHeight() {
        return mCenterHeight;
    }

    public float getCenterScale() {
        return mCenterScale;
    }

    public float getCentreTranX() {
        return mCentreTranX;
    }

    public float getCentreTranY() {
        return mCentreTranY;
    }

    public float getRotateScale() {
        return mRotateScale;
    }

    public float getRotateTranX() {
        return mRotateTranX;
    }

    public float getRotateTranY() {
        return mRotateTranY;
    }

    /**
     * 获取编辑状态
     * @return 是否为编辑模式
     */
    @Override
    public boolean isEditMode(){
        return mIsEditMode;
    }

    /**
     * 设置当前是否是编辑状态
     * @param isEdit 是否为编辑模式
     */
    public void setEditMode(boolean isEdit){
        // Redraws right away, so edit-mode decorations drawn by items can appear or disappear.
        mIsEditMode = isEdit;
        refresh();
    }
}
