/*
 * Turns the touch and scale callbacks of a DrawView into strokes and item edits, with gesture
 * state kept in mMode and the start values. A gesture goes onDown, then onScrollBegin, repeated
 * onScroll calls and onScrollEnd, while pinch callbacks switch to MODE_PINCH and onUpOrCancel
 * closes whatever is left open. Touch positions go through toX and toY into doodle coordinates
 * before any hit test. Item changes are computed from values taken at the gesture's start, not
 * added up per event, and the snapshot taken then becomes the undo record when the gesture ends.
 */
package com.rallatec.draw;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.core.IDrawPen;
import com.rallatec.draw.core.IDrawSelectableItem;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.item.DrawBitmap;
import com.rallatec.draw.item.DrawItemBase;
import com.rallatec.draw.item.DrawPath;
import com.rallatec.draw.item.DrawRotatableItemBase;
import com.rallatec.draw.item.DrawText;
import com.rallatec.draw.util.DrawUtil;

import java.util.List;

/**
 * 涂鸦手势处理。
 * 画笔或橡皮擦且不在编辑模式时，拖动画出笔迹；否则单击选中元素，拖动移动元素，
 * 拖动右下角控制点旋转（并缩放），双指缩放选中的元素。选中元素的控制点：
 * 左上删除、左下复制、右上镜像（贴图）或缩放（文字）、四边中点调整可着色贴图的宽高。
 * 每次对元素的修改在手势结束时记入撤销栈，记录的是修改前的数据。
 */
public class DrawOnTouchGestureListener {

    public interface ISelectionListener {
        /**
         * Called for the item that loses the selection first, then for the newly selected one.
         */
        void onSelectedItem(IDraw doodle, IDrawSelectableItem selectableItem, boolean selected);

        /**
         * A tap in edit mode that hit no item, at doodle coordinates (x, y).
         */
        void onCreateSelectableItem(IDraw doodle, float x, float y);
    }

    /**
     * Gesture kinds: none, drawing a stroke, moving, rotating or scaling from a handle, resizing a
     * bitmap from an edge mark, and pinch scaling.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAW = 1;
    private static final int MODE_MOVE = 2;
    private static final int MODE_ROTATE = 3;
    private static final int MODE_ZOOM = 4;
    private static final int MODE_PINCH = 5;

    private final DrawView mDoodle;
    private final ISelectionListener mSelectionListener;
    private IDrawSelectableItem mSelectedItem;
    /**
     * When false, pinching is refused and dragging the rotate handle only rotates.
     */
    private boolean mSupportScaleItem = true;

    private int mMode = MODE_NONE;
    private DrawPath mCurrentPath;
    /** The selected item's data when the gesture began, recorded for undo when it ends. */
    private ItemDoodleData mSnapshot;
    /**
     * Down values are fixed at onDown; Last values follow each scroll event and give the zoom
     * deltas.
     */
    private float mDownX, mDownY, mLastX, mLastY;
    /**
     * Item state and the finger's angle and distance from the pivot, taken in onScrollBegin.
     */
    private float mStartLocX, mStartLocY, mStartRotate, mStartScale, mStartAngle, mStartDistance;
    /**
     * True for the bottom-right handle, which rotates and may scale; false for a text item's
     * top-right mark, which only scales.
     */
    private boolean mRotateWithHandle;
    /**
     * Fraction of a pixel of edge motion not yet applied.
     */
    private float mPendingZoom;
    /**
     * Reused in zoom so that no point is allocated per event.
     */
    private final PointF mTemp = new PointF();

    public DrawOnTouchGestureListener(DrawView doodle, ISelectionListener listener) {
        mDoodle = doodle;
        mSelectionListener = listener;
    }

    public void setSupportScaleItem(boolean supportScaleItem) {
        mSupportScaleItem = supportScaleItem;
    }

    public boolean isSupportScaleItem() {
        return mSupportScaleItem;
    }

    public IDrawSelectableItem getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Selects the item (null clears the selection) and tells the selection listener.
     */
    public void setSelectedItem(IDrawSelectableItem item) {
        IDrawSelectableItem old = mSelectedItem;
        // Selecting the selected item again raises the listener only when the item has lost its
        // selected flag; the view is refreshed either way.
        if (old == item) {
            if (item != null && !item.isSelected()) {
                item.setSelected(true);
                if (mSelectionListener != null) {
                    mSelectionListener.onSelectedItem(mDoodle, item, true);
                }
                syncItemFlags(item);
            }
            mDoodle.refresh();
            return;
        }
        mSelectedItem = item;
        if (old != null) {
            old.setSelected(false);
            // Under optimized drawing, a selected item is marked for it and is reported as
            // finished once deselected.
            if (mDoodle.isOptimizeDrawing()) {
                mDoodle.notifyItemFinishedDrawing(old);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, old, false);
            }
        }
        if (item != null) {
            item.setSelected(true);
            // Only items already on the canvas are marked.
            if (mDoodle.isOptimizeDrawing() && mDoodle.getAllItem().contains(item)) {
                mDoodle.markItemToOptimizeDrawing(item);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onSelectedItem(mDoodle, item, true);
            }
            syncItemFlags(item);
        }
        mDoodle.refresh();
    }

    /**
     * The guide lines and the edge handles follow the view's switches.
     */
    private void syncItemFlags(IDrawSelectableItem item) {
        if (item instanceof DrawRotatableItemBase) {
            ((DrawRotatableItemBase) item).setIsBaseLine(mDoodle.isShowBaseLine());
            ((DrawRotatableItemBase) item).setIsOpenZoom(mDoodle.isOpenZoom());
        }
    }

    private boolean isDrawMode() {
        IDrawPen pen = mDoodle.getPen();
        return (pen == DrawPen.BRUSH || pen == DrawPen.ERASER) && !mDoodle.isEditMode();
    }

    /**
     * The topmost selectable item under (x, y), or null.
     */
    private IDrawSelectableItem findItem(float x, float y) {
        List<IDrawItem> items = mDoodle.getAllItem();
        // Walks from the end of the list, so of overlapping items the one latest in the list wins.
        for (int i = items.size() - 1; i >= 0; i--) {
            IDrawItem item = items.get(i);
            if (item instanceof IDrawSelectableItem && ((IDrawSelectableItem) item).contains(x, y)) {
                return (IDrawSelectableItem) item;
            }
        }
        return null;
    }

    public void onDown(MotionEvent e) {
        // Down and last start at the same point, so the first zoom delta is measured from where
        // the finger went down.
        mDownX = mLastX = mDoodle.toX(e.getX());
        mDownY = mLastY = mDoodle.toY(e.getY());
        // An item taken off the canvas (undo, clear) is no longer selectable.
        if (mSelectedItem != null && !mDoodle.getAllItem().contains(mSelectedItem)) {
            setSelectedItem(null);
        }
        if (mSelectedItem != null) {
            // Done on each touch so that switches changed since the item was selected take effect.
            syncItemFlags(mSelectedItem);
        }
    }

    public void onSingleTapUp(MotionEvent e) {
        // In draw mode taps neither select nor create.
        if (isDrawMode()) {
            return;
        }
        float x = mDoodle.toX(e.getX());
        float y = mDoodle.toY(e.getY());
        // The selected item's marks are tested before the hit test, so a tap on a mark acts on
        // that item even if another item lies under it.
        if (mSelectedItem instanceof DrawRotatableItemBase) {
            DrawRotatableItemBase item = (DrawRotatableItemBase) mSelectedItem;
            if (item.isLTMark(x, y)) {
                // 删除
                setSelectedItem(null);
                mDoodle.removeItem(item);
                return;
            }
            if (item.isLBMark(x, y)) {
                copyItem(item);
                return;
            }
            if (item instanceof DrawBitmap && item.isRTMark(x, y)) {
                // 镜像
                mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, item.getItemData());
                ((DrawBitmap) item).setFlipBitmap();
                return;
            }
        }
        // A tap on empty space clears the selection and then lets the listener create an item
        // there.
        IDrawSelectableItem hit = findItem(x, y);
        if (hit != null) {
            setSelectedItem(hit);
        } else {
            setSelectedItem(null);
            if (mSelectionListener != null) {
                mSelectionListener.onCreateSelectableItem(mDoodle, x, y);
            }
        }
    }

    /**
     * Adds a copy of the item, shifted down and right, and selects it.
     */
    private void copyItem(DrawRotatableItemBase item) {
        ItemDoodleData data = ItemDoodleData.copy(item.getItemData());
        // 20 units in each direction; with a unit size of 2 the copy lands 40 to the right and 40
        // below. Types other than text, bitmap and path are not copied.
        float offset = mDoodle.getUnitSize() * 20;
        data.setX(data.getX() + offset);
        data.setY(data.getY() + offset);
        DrawItemBase copy;
        if (item instanceof DrawText) {
            copy = new DrawText(mDoodle).builder(data);
        } else if (item instanceof DrawBitmap) {
            copy = new DrawBitmap(mDoodle).builder(data);
        } else if (item instanceof DrawPath) {
            copy = new DrawPath(mDoodle).builder(data);
        } else {
            return;
        }
        copy.start();
        mDoodle.addItem(copy);
        setSelectedItem((IDrawSelectableItem) copy);
    }

    public void onScrollBegin(MotionEvent e) {
        // Scrolling starts only after the finger has moved, so hit tests use the down position,
        // where the gesture began.
        float x = mDownX;
        float y = mDownY;
        mMode = MODE_NONE;
        if (isDrawMode()) {
            if (mSelectedItem != null) {
                setSelectedItem(null);
            }
            // A copy, so the stroke keeps these attributes after the view's paint attributes
            // change.
            DoodlePaintAttrs attrs = DoodlePaintAttrs.create(mDoodle.getPaintAttrs())
                    .pen(mDoodle.getPen().getDPen());
            // An eraser stroke is a plain stroke marked as such, whatever line the brush had.
            if (mDoodle.getPen() == DrawPen.ERASER) {
                attrs.colorShape(DrawColorShape.ERASER);
            }
            mCurrentPath = new DrawPath(mDoodle, attrs, x, y);
            // The stroke is shown while it is drawn; it is recorded (undo, draft) when it ends.
            if (mDoodle.isOptimizeDrawing()) {
                mDoodle.markItemToOptimizeDrawing(mCurrentPath);
            } else {
                mDoodle.templateAddItem(mCurrentPath);
            }
            mMode = MODE_DRAW;
            return;
        }

        IDrawSelectableItem selected = mSelectedItem;
        if (selected instanceof DrawRotatableItemBase) {
            DrawRotatableItemBase item = (DrawRotatableItemBase) selected;
            int zoomType;
            // The order decides overlapping marks: rotate handle first, then the text scale mark,
            // then a bitmap's edge marks, for which a negative zoomMarkAt result means none.
            if (item.isRBMark(x, y)) {
                mMode = MODE_ROTATE;
                mRotateWithHandle = true;
            } else if (item instanceof DrawText && item.isRTMark(x, y)) {
                mMode = MODE_ROTATE;
                mRotateWithHandle = false;
            } else if (item instanceof DrawBitmap && item.isOpenZoom() && (zoomType = item.zoomMarkAt(x, y)) >= 0) {
                mMode = MODE_ZOOM;
                item.setZoomType(zoomType);
                item.setIsZoom(true);
                mPendingZoom = 0;
            }
        }
        if (mMode == MODE_NONE && selected != null && selected.contains(x, y)) {
            mMode = MODE_MOVE;
        }
        if (mMode == MODE_NONE) {
            // Dragging an unselected item selects it and moves it in the same gesture.
            IDrawSelectableItem hit = findItem(x, y);
            if (hit != null) {
                setSelectedItem(hit);
                mMode = MODE_MOVE;
            }
        }
        // Nothing under the finger: the gesture is ignored and no snapshot is taken.
        if (mMode == MODE_NONE) {
            return;
        }
        IDrawSelectableItem item = mSelectedItem;
        mSnapshot = ItemDoodleData.copy(item.getItemData());
        mStartLocX = item.getLocation().x;
        mStartLocY = item.getLocation().y;
        mStartRotate = item.getItemRotate();
        mStartScale = item.getScale();
        // For a finger at the pivot plus (10, 10), the angle is 45 degrees and the distance about
        // 14.14.
        mStartAngle = (float) Math.toDegrees(Math.atan2(y - item.getPivotY(), x - item.getPivotX()));
        mStartDistance = (float) Math.hypot(x - item.getPivotX(), y - item.getPivotY());
        if (item instanceof DrawRotatableItemBase) {
            if (mMode == MODE_MOVE) {
                ((DrawRotatableItemBase) item).setIsScroll(true);
            } else if (mMode == MODE_ROTATE) {
                ((DrawRotatableItemBase) item).setIsRotating(true);
            }
        }
    }

    public void onScroll(MotionEvent e, float distanceX, float distanceY) {
        float x = mDoodle.toX(e.getX());
        float y = mDoodle.toY(e.getY());
        IDrawSelectableItem item = mSelectedItem;
        switch (mMode) {
            case MODE_DRAW:
                mCurrentPath.lineTo(x, y);
                break;
            case MODE_MOVE:
                // Start location plus total finger travel: start (100, 50), down (200, 200),
                // finger (230, 190) gives (130, 40).
                item.setLocation(mStartLocX + x - mDownX, mStartLocY + y - mDownY);
                break;
            case MODE_ROTATE:
                if (mRotateWithHandle) {
                    float angle = (float) Math.toDegrees(Math.atan2(y - item.getPivotY(), x - item.getPivotX()));
                    // Start 10 degrees, start angle 45 and current angle 90 give 55 degrees.
                    item.setItemRotate(mStartRotate + angle - mStartAngle);
                }
                // Scale follows the ratio of distances from the pivot, so going from 10 to 15
                // turns scale 1 into 1.5; a zero start distance, a down on the pivot, skips
                // scaling and avoids dividing by zero.
                if ((mSupportScaleItem || !mRotateWithHandle) && mStartDistance > 0) {
                    float distance = (float) Math.hypot(x - item.getPivotX(), y - item.getPivotY());
                    item.setScale(mStartScale * distance / mStartDistance);
                }
                break;
            case MODE_ZOOM:
                zoom((DrawBitmap) item, x - mLastX, y - mLastY);
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
        mDoodle.refresh();
    }

    /**
     * Moves the dragged edge by the finger's motion along the item's own axes. The item keeps its
     * centre, so the size changes by twice the motion; whole pixels are applied, the rest carried.
     */
    private void zoom(DrawBitmap item, float dx, float dy) {
        // Turns the screen delta into the item's unrotated axes, so the drag is measured along the
        // item's own width and height.
        DrawUtil.rotatePoint(mTemp, -item.getItemRotate(), dx, dy, 0, 0);
        int type = item.getZoomType();
        float grow;
        // Type 0 grows as the finger moves to negative x, type 1 to positive x, type 2 to negative
        // y and any other type to positive y.
        if (type == 0) {
            grow = -mTemp.x;
        } else if (type == 1) {
            grow = mTemp.x;
        } else if (type == 2) {
            grow = -mTemp.y;
        } else {
            grow = mTemp.y;
        }
        // With grow 0.3, pending becomes 0.6 and nothing happens; another 0.3 makes 1.2, so 1
        // pixel is applied and 0.2 carried. The cast truncates toward zero, so -1.2 also gives -1.
        mPendingZoom += grow * 2;
        int diff = (int) mPendingZoom;
        if (diff == 0) {
            return;
        }
        mPendingZoom -= diff;
        boolean horizontal = type == 0 || type == 1;
        float current = horizontal ? item.getItemData().getWidth() : item.getItemData().getHeight();
        float min = mDoodle.getUnitSize() * 20;
        // A shrink that would go below 20 units is dropped as a whole, not clamped, and its pixels
        // are already taken out of pending.
        if (diff < 0 && current + diff < min) {
            return;
        }
        if (horizontal) {
            // The size of the step goes with a flag that says whether it shrinks.
            item.setBitmapWidth(Math.abs(diff), diff < 0);
        } else {
            item.setBitmapHeight(Math.abs(diff), diff < 0);
        }
    }

    public void onScrollEnd(MotionEvent e) {
        if (mMode == MODE_DRAW && mCurrentPath != null) {
            if (mDoodle.isOptimizeDrawing()) {
                mDoodle.notifyItemFinishedDrawing(mCurrentPath);
            } else {
                // Removing the stroke and adding it again through addItem is what records it.
                mDoodle.removeItemInner(mCurrentPath);
                mDoodle.addItem(mCurrentPath);
            }
            mCurrentPath = null;
        } else if (mMode != MODE_NONE) {
            finishItemChange();
        }
        mMode = MODE_NONE;
        mDoodle.refresh();
    }

    private void finishItemChange() {
        if (mSelectedItem instanceof DrawRotatableItemBase) {
            DrawRotatableItemBase item = (DrawRotatableItemBase) mSelectedItem;
            item.setIsScroll(false);
            item.setIsRotating(false);
            item.setIsZoom(false);
        }
        // The record holds the data from before the gesture, so undo restores it.
        if (mSnapshot != null && mSelectedItem != null) {
            mDoodle.saveDoStack(DrawView.STACK_REVISE_VALUE, mSnapshot);
        }
        mSnapshot = null;
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (mSelectedItem == null || !mSupportScaleItem || isDrawMode()) {
            return false;
        }
        // A pinch that starts during a drag keeps the drag's snapshot, and onScaleEnd then resets
        // the mode, so onScrollEnd records nothing more and the drag and the pinch make a single
        // undo entry.
        if (mMode == MODE_NONE || mSnapshot == null) {
            mSnapshot = ItemDoodleData.copy(mSelectedItem.getItemData());
        }
        mMode = MODE_PINCH;
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        if (mMode == MODE_PINCH && mSelectedItem != null) {
            // Scale factors multiply per event: 1.1 and then 1.1 give 1.21 times the start.
            mSelectedItem.setScale(mSelectedItem.getScale() * detector.getScaleFactor());
            mDoodle.refresh();
        }
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        if (mMode == MODE_PINCH) {
            finishItemChange();
        }
        mMode = MODE_NONE;
    }

    public void onUpOrCancel(MotionEvent e) {
        // Closes a stroke that onScrollEnd did not end; onScrollEnd clears mCurrentPath, so a
        // stroke is never finished twice.
        if (mCurrentPath != null) {
            onScrollEnd(e);
        }
        if (mSelectedItem instanceof DrawRotatableItemBase) {
            ((DrawRotatableItemBase) mSelectedItem).setIsScroll(false);
            ((DrawRotatableItemBase) mSelectedItem).setIsRotating(false);
        }
        mDoodle.refresh();
    }
}
