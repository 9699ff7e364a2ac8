/*
 * Draws an interactive crop frame over whatever lies behind the view: an opaque black surround, a
 * dimmed band inside the maximum crop area, a fully transparent hole for the current box, thick
 * handle bars and optional third-lines. The box is held as four corner points in cropPoints and
 * fenced by cropLimits; setCropSize and onSizeChanged center both on the view, and onDraw copies
 * the corners into boxRect on every frame. onTouchEvent picks a mode on ACTION_DOWN (edge handle
 * first, then corner handle, then interior), applies each ACTION_MOVE delta to the matching points
 * and clamps them, and clears the mode on ACTION_UP or ACTION_CANCEL. Callers read the results
 * through getBoxRect and getBoxMaxRect.
 */
package me.zyq.picturelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Rows of cropPoints and cropLimits keep one order, each as {x, y}: 0 top-left, 1 bottom-left, 2
 * top-right, 3 bottom-right, so the box's left is row 0 or 1, right row 2 or 3, top row 0 or 2 and
 * bottom row 1 or 3.
 */
public class FreeCutView extends View {
    /**
     * 控件的宽度
     */
    private int viewWidth;
    /**
     * 控件的高度
     */
    private int viewHeight;
    /**
     * 用于橡皮擦效果的混合模式
     */
    private PorterDuffXfermode clearXfermode;
    /**
     * 截取的图片的宽度
     */
    private int cropWidth;
    /**
     * 截取的图片的高度
     */
    private int cropHeight;
    /**
     * 最初裁剪框的宽
     */
    private int defaultCropSize = 400;
    /**
     * 裁剪区域是否绘制网格
     */
    private boolean gridVisible = true;
    /**
     * 设备密度
     */
    private float density = getContext().getResources().getDisplayMetrics().density;
    /**
     * 记录4个点的位置：左上、左下、右上、右下
     */
    private int[][] cropPoints;
    /**
     * 记录四个值的范围，限制截图框移动边界
     */
    private int[][] cropLimits;
    /**
     * 绘制裁剪区域边框的画笔
     */
    private Paint borderPaint;
    /**
     * 绘制裁剪区域网格的画笔
     */
    private Paint gridPaint;
    /**
     * 当前裁剪区域的大小
     */
    private Rect boxRect = new Rect();
    /**
     * 裁剪框最大范围
     */
    private Rect boxRectMax = new Rect();
    /**
     * 裁剪框能调动的最小宽度
     */
    private int minBoxLength = 150;
    /**
     * 拖动裁剪区域四个角的点集合的大小
     */
    private int handleSize = 50;
    /**
     * 截取图片的一半边框宽度
     */
    private int halfStrokeWidth = 5;
    /**
     * 边框颜色
     */
    private int borderColor = Color.parseColor("#FFFFFF");

    public FreeCutView(Context context) {
        super(context);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // A software layer gives this view its own bitmap, so the CLEAR mode in drawCropMask
        // erases its pixels to transparency and what lies behind the view shows through the holes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    /** 隐藏边框显示(不需要显示边框时调用) */
    public void hideCropFrame() {
        // A fully transparent colour still lets the border and handle bars be drawn, but they no
        // longer show; gridPaint's colour is not changed here, so the grid is hidden only through
        // gridVisible.
        borderColor = Color.parseColor("#00000000");
        gridVisible = false;
        invalidate();
    }

    /**
     * 触摸类型
     */
    private int touchMode = 0;
    /**
     * 裁剪框移动模式
     */
    private final int BOX_MOVE_MODE = 1;
    /**
     * 裁剪框拉伸模式
     */
    private final int BOX_ZOOM_MODE = 2;
    /**
     * 裁剪框边长移动模式
     */
    private final int BOX_EDGE_MOVE_MODE = 3;
    /**
     * Edge handle held by the current gesture: 0 left, 1 top, 2 right, 3 bottom, or -1 for none.
     * It is set by hitTestEdgeHandle and reset to -1 on ACTION_UP or ACTION_CANCEL.
     */
    private int edgeIndex = -1;
    /**
     * Corner handle held by the current gesture, numbered like the cropPoints rows (0 top-left, 1
     * bottom-left, 2 top-right, 3 bottom-right), or -1 for none. shouldIgnoreDrag reads it
     * together with edgeIndex.
     */
    private int cornerIndex = -1;

    public FreeCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this two-argument constructor makes the view focusable; otherwise both constructors
        // do the same setup.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init();
    }

    private void init() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        // This width is never used as set: drawCropMask changes borderPaint's colour, style, width
        // and xfermode on every frame.
        borderPaint.setStrokeWidth(10);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The grid colour is copied from borderColor only once, at construction, so later changes
        // to borderColor do not reach gridPaint.
        gridPaint.setColor(borderColor);
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setStrokeWidth(2);
        gridPaint.setAntiAlias(true);
        gridPaint.setDither(true);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        // 255 * 0.5f is 127.5, truncated to 127, so grid lines draw at about half opacity. The
        // alpha is set after setColor because setColor replaces the alpha as well.
        gridPaint.setAlpha((int) (255 * 0.5f));
    }

    /** 记录上次滑动中心点 */
    private int lastX;
    private int lastY;
    /** 裁剪框拖拽时X或Y轴的偏移量*/
    private int deltaX;
    private int deltaY;
    /** 裁剪框的高度和宽度 */
    private int boxWidth;
    private int boxHeight;

    /**
     * Runs once the view has a real size, and again whenever the size changes. It re-centers the
     * box and its limits on the view using the crop size stored by setCropSize.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // 1. 计算最大的裁剪区域
        int maxCanvasWidth = viewWidth;
        int maxCanvasHeight = viewHeight;
        cropPoints = new int[][]{{(viewWidth - defaultCropSize) / 2, (viewHeight - defaultCropSize) / 2},
                {(viewWidth - defaultCropSize) / 2, (viewHeight + defaultCropSize) / 2},
                {(viewWidth + defaultCropSize) / 2, (viewHeight - defaultCropSize) / 2},
                {(viewWidth + defaultCropSize) / 2, (viewHeight + defaultCropSize) / 2}};
        // 默认裁剪区域大小和位置
        cropPoints = new int[][]{{(viewWidth - cropWidth) / 2, (viewHeight - cropHeight) / 2},
                {(viewWidth - cropWidth) / 2, (viewHeight + cropHeight) / 2},
                {(viewWidth + cropWidth) / 2, (viewHeight - cropHeight) / 2},
                {(viewWidth + cropWidth) / 2, (viewHeight + cropHeight) / 2}};
        // 2. 计算Crop框
        cropLimits = new int[][]{{(maxCanvasWidth - cropWidth) / 2, (maxCanvasHeight - cropHeight) / 2},
                {(maxCanvasWidth - cropWidth) / 2, (maxCanvasHeight + cropHeight) / 2},
                {(maxCanvasWidth + cropWidth) / 2, (maxCanvasHeight - cropHeight) / 2},
                {(maxCanvasWidth + cropWidth) / 2, (maxCanvasHeight + cropHeight) / 2}};
        // The limits equal the starting corners, so the box starts out filling the whole allowed
        // area. For example, a 1080x1920 view with an 800x600 crop gives (140, 660)-(940, 1260)
        // for both. Before any setCropSize call, cropWidth and cropHeight are 0 and every point
        // sits at the view center.
        boxRectMax.set(cropLimits[0][0],
                cropLimits[0][1],
                cropLimits[3][0],
                cropLimits[3][1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the top-left and bottom-right corners are needed to build the rect. Refreshing it
        // here keeps getBoxRect and the boxWidth/boxHeight snapshot in ACTION_DOWN matching the
        // last frame drawn.
        boxRect.set(cropPoints[0][0], cropPoints[0][1],
                cropPoints[3][0], cropPoints[3][1]);
        // The mask and border are drawn first; the grid is drawn on top of the cleared hole
        // afterwards.
        drawCropMask(canvas, boxRect, borderPaint);
        if (gridVisible) {
            drawGridLines(canvas);
        }
    }

    /**
     * 绘制边框和裁剪区域
     */
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Builds the overlay in layers: opaque black over the whole view, then the maximum area
     * cleared, then a translucent black over everything, then the crop box cleared. The result is
     * solid black outside the limits, dimmed between the limits and the box, and clear inside the
     * box.
     */
    private void drawCropMask(Canvas canvas, Rect rect, Paint paint) {
        // paint is borderPaint, changed here on every frame. Its colour is set back to borderColor
        // further down, which is how hideCropFrame and showCropFrame take effect on the next draw.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        // 绘制黑色背景
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // 清除裁剪框最大范围
        paint.setXfermode(clearXfermode);
        // Clearing the maximum area before the translucent fill leaves that area only dimmed,
        // while outside it the translucent layer lands on opaque black and stays black.
        canvas.drawRect(boxRectMax, paint);
        paint.setXfermode(null);
        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);
        // 绘制半透明遮罩
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // 清除裁剪区域
        paint.setXfermode(clearXfermode);
        // The crop box is cleared last among the fills. Clearing it before the translucent fill
        // would leave the box dimmed as well.
        canvas.drawRect(rect, paint);
        paint.setXfermode(null);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        // A 2px outline marks the exact box edge. The thicker handle bars drawn below use
        // halfStrokeWidth * 2, which is 10px.
        paint.setStrokeWidth(2);
        // 添加边框
        canvas.drawRect(rect, paint);
        // 计算裁剪框中心点
        centerX = (rect.left + rect.right) / 2;
        // The box center positions the middle handle bars on each side. Integer division drops
        // half a pixel on odd sums.
        centerY = (rect.top + rect.bottom) / 2;

        // 划线
        paint.setStrokeWidth(halfStrokeWidth * 2);
        // drawLines reads the array four floats at a time (x0, y0, x1, y1), so 48 floats make 12
        // bars: three on the top edge, six vertical and three on the bottom edge.
        float[] floats = new float[24 * 2];
        // 上横线
        floats[0] = cropPoints[0][0] - halfStrokeWidth;
        // The top-edge bars are the left corner bar, a bar handleSize long centered on centerX,
        // and the right corner bar. Their outer ends reach halfStrokeWidth past the corner, so the
        // 10px bars cover the corner square where they meet the vertical corner bars.
        floats[1] = cropPoints[0][1];
        floats[2] = cropPoints[0][0] + handleSize;
        floats[3] = cropPoints[0][1];

        floats[4] = centerX - handleSize / 2f;
        floats[5] = cropPoints[0][1];
        floats[6] = centerX + handleSize / 2f;
        floats[7] = cropPoints[0][1];

        floats[8] = cropPoints[3][0] - handleSize;
        floats[9] = cropPoints[0][1];
        floats[10] = cropPoints[3][0] + halfStrokeWidth;
        floats[11] = cropPoints[0][1];
        // 左竖线
        floats[12] = cropPoints[0][0];
        // The vertical corner bars run handleSize down from the top-left and top-right corners.
        floats[13] = cropPoints[0][1];
        floats[14] = cropPoints[0][0];
        floats[15] = cropPoints[0][1] + handleSize;

        floats[16] = cropPoints[3][0];
        floats[17] = cropPoints[0][1];
        floats[18] = cropPoints[3][0];
        floats[19] = cropPoints[0][1] + handleSize;

        // The middle bars on the left and right sides are centered on centerY and match the zones
        // that hitTestEdgeHandle accepts for edges 0 and 2.
        floats[20] = cropPoints[0][0];
        floats[21] = centerY - handleSize / 2f;
        floats[22] = cropPoints[0][0];
        floats[23] = centerY + handleSize / 2f;

        floats[24] = cropPoints[3][0];
        floats[25] = centerY - handleSize / 2f;
        floats[26] = cropPoints[3][0];
        floats[27] = centerY + handleSize / 2f;
        // 底竖线
        floats[28] = cropPoints[0][0];
        // The bottom vertical bars run handleSize up from the bottom-left and bottom-right
        // corners.
        floats[29] = cropPoints[3][1];
        floats[30] = cropPoints[0][0];
        floats[31] = cropPoints[3][1] - handleSize;

        floats[32] = cropPoints[3][0];
        floats[33] = cropPoints[3][1];
        floats[34] = cropPoints[3][0];
        floats[35] = cropPoints[3][1] - handleSize;
        // 下横线
        floats[36] = cropPoints[0][0] - halfStrokeWidth;
        // The bottom horizontal bars mirror the top ones along the bottom edge.
        floats[37] = cropPoints[3][1];
        floats[38] = cropPoints[0][0] + handleSize;
        floats[39] = cropPoints[3][1];

        floats[40] = centerX - handleSize / 2f;
        floats[41] = cropPoints[3][1];
        floats[42] = centerX + handleSize / 2f;
        floats[43] = cropPoints[3][1];

        floats[44] = cropPoints[3][0] - handleSize;
        floats[45] = cropPoints[3][1];
        floats[46] = cropPoints[3][0] + halfStrokeWidth;
        floats[47] = cropPoints[3][1];

        canvas.drawLines(floats, paint);
    }

    /**
     * 绘制网格线
     *
     * @param canvas 画布
     */
    private void drawGridLines(Canvas canvas) {
        // 裁剪框的左顶点
        float leftX = cropPoints[0][0];
        // The two horizontal and two vertical lines split the box into thirds. For a box from x
        // 140 to 940, the vertical lines fall at 406.67 and 673.33, since the float division keeps
        // fractions.
        float leftY = cropPoints[0][1];
        // 裁剪框的右边和底边
        float rightX = cropPoints[2][0];
        float rightY = cropPoints[1][1];
        // 绘制水平线
        canvas.drawLine(leftX, leftY + (rightY - leftY) / 3f, rightX, leftY + (rightY - leftY) / 3f, gridPaint);
        canvas.drawLine(leftX, leftY + (rightY - leftY) / 3f * 2f, rightX, leftY + (rightY - leftY) / 3f * 2f, gridPaint);
        // 绘制垂直线
        canvas.drawLine(leftX + (rightX - leftX) / 3f, leftY, leftX + (rightX - leftX) / 3f, rightY, gridPaint);
        canvas.drawLine(leftX + (rightX - leftX) / 3f * 2f, leftY, leftX + (rightX - leftX) / 3f * 2f, rightY, gridPaint);
    }


    /**
     * Checks four zones in the order left, top, right, bottom and stops at the first hit, storing
     * its number in edgeIndex. Side zones span handleSize on each side of the edge line and
     * handleSize/2 on each side of its midpoint, so they reach outside the box.
     */
    private boolean hitTestEdgeHandle(float touchX, float touchY) {
        // touch areas in 4 edge
        // left
        if (touchX > cropPoints[0][0] - handleSize && touchX < cropPoints[0][0] + handleSize) {
            // For a box from (140, 660) to (940, 1260) with handleSize 50, the left zone is x in
            // (90, 190) and y in (935, 985), all bounds exclusive.
            if (touchY > cropPoints[0][1] + (cropPoints[1][1] - cropPoints[0][1]) / 2f - handleSize / 2f
                    && touchY < cropPoints[0][1] + (cropPoints[1][1] - cropPoints[0][1]) / 2f + handleSize / 2f) {
                edgeIndex = 0;
                return true;
            }
        }
        // top
        if (touchX > cropPoints[0][0] + (cropPoints[2][0] - cropPoints[0][0]) / 2f - handleSize / 2f
                && touchX < cropPoints[0][0] + (cropPoints[2][0] - cropPoints[0][0]) / 2f + handleSize / 2f) {
            // The top zone runs from handleSize above the top edge to handleSize below it, within
            // handleSize/2 of the horizontal midpoint.
            if (touchY > cropPoints[0][1] - handleSize && touchY < cropPoints[0][1] + handleSize) {
                edgeIndex = 1;
                return true;
            }
        }
        // right
        if (touchX > cropPoints[2][0] - handleSize && touchX < cropPoints[2][0] + handleSize) {
            if (touchY > cropPoints[2][1] + (cropPoints[3][1] - cropPoints[2][1]) / 2f - handleSize / 2f
                    && touchY < cropPoints[2][1] + (cropPoints[3][1] - cropPoints[2][1]) / 2f + handleSize / 2f) {
                edgeIndex = 2;
                return true;
            }
        }
        // bottom
        if (touchX > cropPoints[1][0] + (cropPoints[3][0] - cropPoints[1][0]) / 2f - handleSize / 2f
                && touchX < cropPoints[1][0] + (cropPoints[3][0] - cropPoints[1][0]) / 2f + handleSize / 2f) {
            if (touchY > cropPoints[1][1] - handleSize && touchY < cropPoints[1][1] + handleSize) {
                edgeIndex = 3;
                return true;
            }
        }
        // A miss leaves edgeIndex unchanged; ACTION_UP and ACTION_CANCEL are what set it back to
        // -1.
        return false;
    }

    /**
     * 测试用户触摸点是否为四个顶点中的一个
     *
     * @param touchX 用户触摸点X轴
     * @param touchY 用户触摸点Y轴
     */
    private boolean hitTestCornerHandle(float touchX, float touchY) {
        // top left
        if (touchX > cropPoints[0][0] && touchX < cropPoints[0][0] + handleSize) {
            // Corner zones are handleSize squares lying inside the box at each corner. Strict
            // comparisons leave out the edge lines themselves, so a touch exactly on the border
            // matches no corner.
            if (touchY > cropPoints[0][1] && touchY < cropPoints[0][1] + handleSize) {
                cornerIndex = 0;
                return true;
            }
        }
        // bottom left
        if (touchX > cropPoints[0][0] && touchX < cropPoints[0][0] + handleSize) {
            if (touchY > cropPoints[1][1] - handleSize && touchY < cropPoints[1][1]) {
                cornerIndex = 1;
                return true;
            }
        }
        // top right
        if (touchX > cropPoints[2][0] - handleSize && touchX < cropPoints[2][0]) {
            if (touchY > cropPoints[2][1] && touchY < cropPoints[2][1] + handleSize) {
                cornerIndex = 2;
                return true;
            }
        }
        // bottom right
        if (touchX > cropPoints[3][0] - handleSize && touchX < cropPoints[3][0]) {
            if (touchY > cropPoints[3][1] - handleSize && touchY < cropPoints[3][1]) {
                cornerIndex = 3;
                return true;
            }
        }
        // A miss leaves cornerIndex unchanged, just as a miss in hitTestEdgeHandle leaves
        // edgeIndex.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the rest of the gesture. A
        // down outside every zone leaves touchMode as ACTION_UP or ACTION_CANCEL last set it (0),
        // so that drag changes nothing.
        switch (event.getAction()) {
            // The order of checks sets priority: an edge zone wins over a corner square, and both
            // win over the plain interior.
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                // touch areas in edges, corners or inside the box
                if (hitTestEdgeHandle(touchX, touchY)) {
                    touchMode = BOX_EDGE_MOVE_MODE;
                } else if (hitTestCornerHandle(touchX, touchY)) {
                    touchMode = BOX_ZOOM_MODE;
                } else if (isInsideBox(touchX, touchY)) {
                    touchMode = BOX_MOVE_MODE;
                }

                // The starting point for the first ACTION_MOVE delta. Fractions of a pixel are
                // dropped by the int cast.
                lastX = (int) touchX;
                lastY = (int) touchY;
                // boxRect is refreshed in onDraw, so this is the size last drawn. Move mode uses
                // it to keep the size fixed while clamping.
                boxWidth = boxRect.width();
                boxHeight = boxRect.height();
                break;
            // Each branch changes only the points tied to the chosen handle, then calls invalidate
            // so onDraw rebuilds boxRect from the new corners.
            case MotionEvent.ACTION_MOVE:
                try {
                    // Moving shifts all four x values, clamps them, then does the same for all
                    // four y values. Axes are handled separately, so a box pinned on one axis can
                    // still slide along the other.
                    if (touchMode == BOX_MOVE_MODE) {
                        // moving the whole box
                        // deltaX 即为偏移量x值
                        deltaX =(int) (event.getX() - lastX);
                        // deltaY 即为偏移量y值
                        deltaY = (int) (event.getY() - lastY);
                        /* judge whether over the margins of bitmap or not
                         * 判断 移动后裁剪框左/右顶点是否超出原图最大边界
                         * 如果超出，则设置对应顶点到最大边界
                         * */
                        cropPoints[0][0] = cropPoints[0][0] +deltaX;
                        cropPoints[1][0] = cropPoints[1][0] +deltaX;
                        cropPoints[2][0] = cropPoints[2][0] +deltaX;
                        cropPoints[3][0] = cropPoints[3][0] +deltaX;
                        // 左边越界
                        if(cropPoints[0][0] < cropLimits[0][0]) {
                            // The box is pinned to the left limit and the right side is rebuilt
                            // from boxWidth to keep the size. For example, with the limit at 140,
                            // a 300-wide box at x 200 dragged by -100 lands at 140..440.
                            cropPoints[0][0] = cropLimits[0][0];
                            cropPoints[1][0] = cropLimits[1][0];
                            cropPoints[2][0] = cropPoints[0][0] + boxWidth ;
                            cropPoints[3][0] = cropPoints[1][0] + boxWidth ;
                        }
                        // 右边越界
                        if(cropPoints[2][0] > cropLimits[2][0]) {
                            // Same as the left case but pinned to the right limit, with the left
                            // side rebuilt from boxWidth.
                            cropPoints[2][0] = cropLimits[2][0];
                            cropPoints[3][0] = cropLimits[3][0];
                            cropPoints[0][0] = cropPoints[2][0] - boxWidth;
                            cropPoints[1][0] = cropPoints[3][0] - boxWidth;
                        }
                        // 判断 移动后裁剪框顶/底部顶点是否超出原图最大边界
                        // 如果超出，则设置对应顶点到最大边界
                        cropPoints[0][1] = cropPoints[0][1] +deltaY;
                        cropPoints[2][1] = cropPoints[2][1] +deltaY;
                        cropPoints[1][1] = cropPoints[1][1] +deltaY;
                        cropPoints[3][1] = cropPoints[3][1] +deltaY;

                        // 顶部越界
                        if(cropPoints[0][1] < cropLimits[0][1]) {
                            // Top overflow pins the top row to the limit and rebuilds the bottom
                            // row from boxHeight.
                            cropPoints[0][1] = cropLimits[0][1];
                            cropPoints[2][1] = cropLimits[2][1];
                            cropPoints[1][1] = cropPoints[0][1] + boxHeight ;
                            cropPoints[3][1] = cropPoints[2][1] + boxHeight ;
                        }
                        // 底部越界
                        if(cropPoints[1][1] > cropLimits[1][1]) {
                            // Bottom overflow pins the bottom row to the limit and rebuilds the
                            // top row from boxHeight.
                            cropPoints[1][1] = cropLimits[1][1];
                            cropPoints[3][1] = cropLimits[3][1];
                            cropPoints[0][1] = cropPoints[1][1] - boxHeight;
                            cropPoints[2][1] = cropPoints[3][1] - boxHeight;
                        }
                        invalidate();
                    } else if (touchMode == BOX_ZOOM_MODE) {
                        // judge whether the box is too small to go on
                        if (shouldIgnoreDrag(event.getX(), event.getY(), lastX, lastY)) {
                            // Returning here skips the lastX/lastY update at the end of the case,
                            // so the next move is measured from the last accepted position.
                            return true;
                        }
                        // zooming the box by one corner
                        if (cornerIndex == 0) { // top left
                            // The top-left corner takes the full delta, and the bottom-left x and
                            // top-right y move with it so the four points stay a rectangle. Only
                            // the outer limits are clamped here; shouldIgnoreDrag is what stops
                            // shrinking.
                            cropPoints[0][0] = (int) (cropPoints[0][0] + (event.getX() - lastX));
                            cropPoints[0][1] = (int) (cropPoints[0][1] + (event.getY() - lastY));
                            cropPoints[2][1] = (int) (cropPoints[2][1] + (event.getY() - lastY));
                            cropPoints[1][0] = (int) (cropPoints[1][0] + (event.getX() - lastX));
                            // Clamping snaps both points that share the moved coordinate to their
                            // limit rows, which hold the same value.
                            if (cropPoints[0][0] <= cropLimits[0][0]) {
                                cropPoints[0][0] = cropLimits[0][0];
                                cropPoints[1][0] = cropLimits[1][0];
                            }
                            if (cropPoints[0][1] <= cropLimits[0][1]) {
                                cropPoints[0][1] = cropLimits[0][1];
                                cropPoints[2][1] = cropLimits[2][1];
                            }
                        } else if (cornerIndex == 1) { // bottom left
                            // The bottom-left corner moves its own point, the top-left x and the
                            // bottom-right y, and is clamped at the left and bottom limits.
                            cropPoints[1][0] = (int) (cropPoints[1][0] + (event.getX() - lastX));
                            cropPoints[1][1] = (int) (cropPoints[1][1] + (event.getY() - lastY));
                            cropPoints[0][0] = (int) (cropPoints[0][0] + (event.getX() - lastX));
                            cropPoints[3][1] = (int) (cropPoints[3][1] + (event.getY() - lastY));
                            if (cropPoints[1][0] <= cropLimits[1][0]) {
                                cropPoints[1][0] = cropLimits[1][0];
                                cropPoints[0][0] = cropLimits[0][0];
                            }
                            if (cropPoints[1][1] >= cropLimits[1][1]) {
                                cropPoints[1][1] = cropLimits[1][1];
                                cropPoints[3][1] = cropLimits[3][1];
                            }
                        } else if (cornerIndex == 2) { // top right
                            // The top-right corner moves its own point, the top-left y and the
                            // bottom-right x, and is clamped at the right and top limits.
                            cropPoints[2][0] = (int) (cropPoints[2][0] + (event.getX() - lastX));
                            cropPoints[2][1] = (int) (cropPoints[2][1] + (event.getY() - lastY));
                            cropPoints[0][1] = (int) (cropPoints[0][1] + (event.getY() - lastY));
                            cropPoints[3][0] = (int) (cropPoints[3][0] + (event.getX() - lastX));
                            if (cropPoints[2][0] >= cropLimits[2][0]) {
                                cropPoints[2][0] = cropLimits[2][0];
                                cropPoints[3][0] = cropLimits[3][0];
                            }
                            if (cropPoints[2][1] <= cropLimits[2][1]) {
                                cropPoints[2][1] = cropLimits[2][1];
                                cropPoints[0][1] = cropLimits[0][1];
                            }
                        } else if (cornerIndex == 3) { // bottom right
                            // The bottom-right corner moves its own point, the bottom-left y and
                            // the top-right x, and is clamped at the right and bottom limits.
                            cropPoints[3][0] = (int) (cropPoints[3][0] + (event.getX() - lastX));
                            cropPoints[3][1] = (int) (cropPoints[3][1] + (event.getY() - lastY));
                            cropPoints[1][1] = (int) (cropPoints[1][1] + (event.getY() - lastY));
                            cropPoints[2][0] = (int) (cropPoints[2][0] + (event.getX() - lastX));
                            if (cropPoints[3][0] >= cropLimits[3][0]) {
                                cropPoints[3][0] = cropLimits[3][0];
                                cropPoints[2][0] = cropLimits[2][0];
                            }
                            if (cropPoints[3][1] >= cropLimits[3][1]) {
                                cropPoints[3][1] = cropLimits[3][1];
                                cropPoints[1][1] = cropLimits[1][1];
                            }
                        }
                        invalidate();
                    } else if (touchMode == BOX_EDGE_MOVE_MODE) {
                        // judge whether the box is too small to go on
                        if (shouldIgnoreDrag(event.getX(), event.getY(), lastX, lastY)) {
                            return true;
                        }
                        // moving one edge of the box
                        if (edgeIndex == 0) { // edge left
                            // An edge drag moves only the two points on that side and changes a
                            // single coordinate, so the opposite side stays fixed.
                            cropPoints[0][0] = (int) (cropPoints[0][0] + (event.getX() - lastX));
                            cropPoints[1][0] = (int) (cropPoints[1][0] + (event.getX() - lastX));
                            if (cropPoints[0][0] <= cropLimits[0][0]) {
                                cropPoints[0][0] = cropLimits[0][0];
                                cropPoints[1][0] = cropLimits[1][0];
                            }
                        } else if (edgeIndex == 1) { // edge top
                            // Dragging the top edge changes the y of the top-left and top-right
                            // points only.
                            cropPoints[0][1] = (int) (cropPoints[0][1] + (event.getY() - lastY));
                            cropPoints[2][1] = (int) (cropPoints[2][1] + (event.getY() - lastY));
                            if (cropPoints[0][1] <= cropLimits[0][1]) {
                                cropPoints[0][1] = cropLimits[0][1];
                                cropPoints[2][1] = cropLimits[2][1];
                            }

                        } else if (edgeIndex == 2) { // edge right
                            // Dragging the right edge changes the x of the top-right and
                            // bottom-right points only.
                            cropPoints[2][0] = (int) (cropPoints[2][0] + (event.getX() - lastX));
                            cropPoints[3][0] = (int) (cropPoints[3][0] + (event.getX() - lastX));
                            if (cropPoints[2][0] >= cropLimits[2][0]) {
                                cropPoints[2][0] = cropLimits[2][0];
                                cropPoints[3][0] = cropLimits[3][0];
                            }
                        } else if (edgeIndex == 3) { // edge bottom
                            // Dragging the bottom edge changes the y of the bottom-left and
                            // bottom-right points only.
                            cropPoints[1][1] = (int) (cropPoints[1][1] + (event.getY() - lastY));
                            cropPoints[3][1] = (int) (cropPoints[3][1] + (event.getY() - lastY));
                            if (cropPoints[1][1] >= cropLimits[1][1]) {
                                cropPoints[1][1] = cropLimits[1][1];
                                cropPoints[3][1] = cropLimits[3][1];
                            }
                        }
                        invalidate();
                    }
                } catch (Exception e) {
                    // If any step above throws, the limits are rebuilt from the current view size
                    // and crop size with the same formula as setCropSize. The event still counts
                    // as handled, and lastX/lastY still advance.
                    e.printStackTrace();
                    try {
                        cropLimits = new int[][]{{(getWidth() - cropWidth) / 2, (getHeight() - cropHeight) / 2},
                                {(getWidth() - cropWidth) / 2, (getHeight() + cropHeight) / 2},
                                {(getWidth() + cropWidth) / 2, (getHeight() - cropHeight) / 2},
                                {(getWidth() + cropWidth) / 2, (getHeight() + cropHeight) / 2}};
                    }catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Deltas are taken per event, from the previous move to this one, not from the
                // initial down point.
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the mode and both indices means a later down outside every zone finds
                // nothing selected, and shouldIgnoreDrag sees no stale handle.
                touchMode = 0;
                edgeIndex = -1;
                cornerIndex = -1;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * whether need ignore the drag event or not (true need，and false not)
     */
    private boolean shouldIgnoreDrag(float touchMotionX, float touchMotionY, float lastMotionX, float lastMotionY) {
        // The box counts as too narrow when left + 2 * handleSize > right - handleSize, that is,
        // when its width is under 3 * handleSize (150px). For example, at width 140, dragging the
        // left edge or a left corner to the right is refused.
        if (cropPoints[0][0] + handleSize * 2 > cropPoints[2][0] - handleSize) { // too narrow
            // Left-side handles may still move left, which widens the box; that case falls through
            // to the height check below.
            if (edgeIndex == 0 || cornerIndex == 0 || cornerIndex == 1) {
                if (touchMotionX > lastMotionX) return true;
            } else if (edgeIndex == 2 || cornerIndex == 2 || cornerIndex == 3) {
                if (touchMotionX < lastMotionX) return true;
            } else if (edgeIndex == 1 || edgeIndex == 3) {
                // While narrow, the top and bottom edges are refused only if the box is also too
                // short by the same 3 * handleSize rule and the move would shrink the height
                // further.
                if (cropPoints[0][1] + handleSize * 2 > cropPoints[1][1] - handleSize) { // also too short
                    if (cropPoints[1][1] - cropPoints[0][1] > minBoxLength) {
                        return true;
                    }
                    // For the top edge, moving down shrinks the height. For the bottom edge,
                    // moving up does.
                    if (edgeIndex == 1) {
                        return touchMotionY > lastMotionY;
                    }
                    if (touchMotionY < lastMotionY) return true;
                }
                return false;
            }
        }
        // The height check covers corners and edges alike: a top handle moving down or a bottom
        // handle moving up is refused once the height is under 3 * handleSize.
        if (cropPoints[0][1] + handleSize * 2 > cropPoints[1][1] - handleSize) { // too short
            if (edgeIndex == 1 || cornerIndex == 0 || cornerIndex == 2) {
                if (touchMotionY > lastMotionY) return true;
            } else if (edgeIndex == 3 || cornerIndex == 1 || cornerIndex == 3) {
                return touchMotionY < lastMotionY;
            }
        }
        return false;
    }

    /**
     * testing if user touch is inside the box or not
     */
    private boolean isInsideBox(float touchMotionX, float touchMotionY) {
        // The interior test leaves a 2px margin inside each edge. For a box spanning x 140..940,
        // only x from 143 up to 939 counts as inside, and likewise on y.
        if (touchMotionX > cropPoints[0][0] + 2
                && touchMotionX < cropPoints[2][0] - 2
                && touchMotionY > cropPoints[0][1] + 2
                && touchMotionY < cropPoints[1][1] - 2) {
            return true;
        }
        return false;
    }

    /**
     * dp转换为像素
     * @param dp dp单位的数
     * @return 像素
     */
    public int dpToPx(float dp) {
        // Uses the display density, so on a density of 3.0, 10dp gives 30px. The int cast drops
        // any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 显示边框（需要显示边框时调用） */
    public void showCropFrame() {
        // Restores opaque white for the border and bars on the next draw. gridPaint keeps the
        // colour it was given at construction.
        borderColor = Color.parseColor("#FFFFFF");
        gridVisible = true;
        invalidate();
    }

    /** 获取剪裁框边框的大小 */
    public Rect getBoxRect() {
        // Returns the field itself, not a copy. onDraw overwrites it on every frame, so it holds
        // the box as last drawn, in view pixels.
        return boxRect;
    }

    /** 获取裁剪框最大范围 */
    public Rect getBoxMaxRect() {
        // Also returns the field itself, set only by onSizeChanged and setCropSize, so it holds
        // the limits of the last centering.
        return boxRectMax;
    }

    /** 设置截取图片的大小 */
    public void setCropSize(int width, int height) {
        // The corners and limits are both reset to a rect of this size centered on the view, so
        // any earlier move or resize is lost. Called before layout, getWidth() is 0 and the points
        // come out negative, but onSizeChanged later re-centers them from the stored size.
        this.cropWidth = width;
        this.cropHeight = height;
        // 默认裁剪区域大小和位置
        cropPoints = new int[][]{{(getWidth() - cropWidth) / 2, (getHeight() - cropHeight) / 2},
                {(getWidth() - cropWidth) / 2, (getHeight() + cropHeight) / 2},
                {(getWidth() + cropWidth) / 2, (getHeight() - cropHeight) / 2},
                {(getWidth() + cropWidth) / 2, (getHeight() + cropHeight) / 2}};
        // 计算裁剪框最大范围
        cropLimits = new int[][]{{(getWidth() - cropWidth) / 2, (getHeight() - cropHeight) / 2},
                {(getWidth() - cropWidth) / 2, (getHeight() + cropHeight) / 2},
                {(getWidth() + cropWidth) / 2, (getHeight() - cropHeight) / 2},
                {(getWidth() + cropWidth) / 2, (getHeight() + cropHeight) / 2}};
        // For example, a 1080-wide view with width 800 gives x from 140 to 940. The limits and the
        // box start out identical, so the user can only shrink the box, or move it once it has
        // been shrunk.
        boxRectMax.set(cropLimits[0][0],
                cropLimits[0][1],
                cropLimits[3][0],
                cropLimits[3][1]);
        // A redraw is requested so the new box and the new dimmed area show right away.
        invalidate();
    }

    public void setGridVisible(boolean drawMapLine) {
        // Only the grid is affected; the border and handle bars keep following borderColor.
        gridVisible = drawMapLine;
        invalidate();
    }
}
