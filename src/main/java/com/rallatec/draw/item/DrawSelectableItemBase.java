package com.rallatec.draw.item;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawSelectableItem;
import com.rallatec.draw.util.DrawUtil;

/**
 * Selectable item: a bounding rect relative to the item's location, already scaled by the item
 * scale about the pivot, used for hit tests and for the selection frame.
 */
public abstract class DrawSelectableItemBase extends DrawItemBase implements IDrawSelectableItem {

	private Rect mBounds = new Rect();
	private boolean mIsSelected = false;
	private PointF mTemp = new PointF();

	public DrawSelectableItemBase(IDraw doodle) {
		super(doodle);
	}

	@Override
	public Rect getBounds() {
		return mBounds;
	}

	@Override
	public boolean isSelected() {
		return mIsSelected;
	}

	@Override
	public void setSelected(boolean selected) {
		mIsSelected = selected;
		refresh();
	}

	/**
	 * Sets rect to the unscaled size of the content, relative to the location.
	 */
	public abstract void resetBounds(Rect rect);

	/**
	 * resetBounds, then scaled by the item scale about the pivot.
	 */
	public void resetBoundsScaled(Rect rect) {
		resetBounds(rect);
		DrawUtil.scaleRect(rect, getScale(), getPivotX() - getLocation().x, getPivotY() - getLocation().y);
	}

	/**
	 * (x, y) in doodle coordinates is taken into the item's frame (location removed, rotation
	 * undone about the pivot) and tested against the scaled bounds.
	 */
	@Override
	public boolean contains(float x, float y) {
		PointF location = getLocation();
		DrawUtil.rotatePoint(mTemp, -getItemRotate(), x - location.x, y - location.y,
				getPivotX() - location.x, getPivotY() - location.y);
		return mBounds.contains((int) mTemp.x, (int) mTemp.y);
	}

	@Override
	public void onPropertyChanged(int property) {
		// A new scale changes the scaled bounds.
		if (property == PROPERTY_SCALE && getItemData() != null) {
			resetBoundsScaled(mBounds);
		}
		super.onPropertyChanged(property);
	}

	/**
	 * Puts the canvas in the item's frame, translated and rotated but not scaled (the bounds are
	 * scaled already), and calls doDrawAtTheTop when selected.
	 */
	@Override
	public void drawAtTheTop(Canvas canvas) {
		if (!isSelected()) {
			return;
		}
		int count = canvas.save();
		PointF location = getLocation();
		canvas.translate(location.x, location.y);
		canvas.rotate(getItemRotate(), getPivotX() - location.x, getPivotY() - location.y);
		doDrawAtTheTop(canvas);
		canvas.restoreToCount(count);
	}

	public void doDrawAtTheTop(Canvas canvas) {
	}
}
