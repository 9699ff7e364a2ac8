/*
 * A vertical wheel picker drawn by hand on a Canvas. Items are kept as plain Objects and drawn
 * with String.valueOf. Drag gestures move a pixel offset, and each half item of travel moves the
 * selection one step. Release clears the offset and reports the selection. The selection is the
 * same in the touch handler, onDraw and the getters.
 */
package com.normedex.diy.mvp.ui.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：选中项居中放大，上下各显示若干项，拖动后停在最近的一项并回调。
 */
public class PickerView extends View {

    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    /** 选中项上下各显示的项数 */
    private static final int VISIBLE_SIDE = 2;

    /**
     * A copy of the items. Every position used in this class indexes this list, so the selection
     * resets whenever the list is replaced.
     */
    private final List<Object> data = new ArrayList<>();
    private int selectedPosition = 0;
    /** 拖动中的偏移，单位像素，向下为正 */
    private float offset = 0;
    /**
     * The Y of the last touch event, so each ACTION_MOVE adds only the distance moved since the
     * previous event.
     */
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private OnSelectedListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels is the size of the centred item. Items further out shrink from this
        // value, and it sets the row height before layout.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected void setItems(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // A new list always starts at its first item with no drag offset left over from the
        // previous list.
        selectedPosition = 0;
        offset = 0;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        // A position outside the list is ignored without redrawing or calling the listener. On an
        // empty list every call is ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        offset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Object getSelectedItem() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // The height is split into 2 × 2 + 1 = 5 rows, e.g. 500 px gives 100 px per item. Before
        // layout the height is 0, so twice the text size is used instead.
        return getHeight() > 0 ? getHeight() / (2f * VISIBLE_SIDE + 1) : textSize * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The loop runs from −3 to 3, one row past each visible edge, so an item sliding in during
        // a drag is already drawn. Indexes outside the list are skipped.
        for (int i = -VISIBLE_SIDE - 1; i <= VISIBLE_SIDE + 1; i++) {
            int index = selectedPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // The value is 0 at the centre and reaches 1 three rows away. For example, one row
            // away gives 1/3, so the text size is 18 sp × 0.867 ≈ 15.6 sp and the alpha is
            // (int)(255 × 0.767) = 195. At a distance of 1 the size is 0.6 of full and the alpha
            // is 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_SIDE + 1)));
            paint.setTextSize(textSize * (1f - 0.4f * distance));
            paint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x5E, 0x1F, 0x23));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent+descent from y centres the glyphs vertically on the row
            // centre instead of sitting them on the baseline.
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on an empty list means the gesture is not taken, so later events of that
        // gesture go elsewhere.
        if (data.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // This stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 偏移超过半项时切换到相邻项
                while (offset > itemHeight / 2 && selectedPosition > 0) {
                    selectedPosition--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selectedPosition < data.size() - 1) {
                    selectedPosition++;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the offset snaps the drawing back onto the current selection. The
                // listener is called on every release, even when the position has not changed.
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelected(this, selectedPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
