/*
 * Holds the shared state of one doodle item (location, pivot, rotation, scale, size and pen
 * attributes) and mirrors each change into the ItemDoodleData record given to init, so the record
 * stays in step with the item. Most setters follow one path: write the field, copy it into
 * itemData, notify registered listeners through onPropertyChanged, then call refresh, which
 * reaches the owning doodle only between onAdd and onRemove. draw wraps the subclass hooks
 * drawBefore, doDraw and drawAfter, and applies translation, rotation and scale around the pivot
 * for doDraw alone. init or setItemData must run before any setter that writes itemData.
 */
package com.rallatec.draw.item;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawPen;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.core.IDrawItemListener;
import com.rallatec.draw.core.IDrawPen;
import com.rallatec.draw.entity.ItemDoodleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for all doodle Items
 */
public abstract class DrawItemBase implements IDrawItem, IDrawItemListener {

	public static final int ITEM_TEXT = 1;
	public static final int ITEM_BITMAP = 2;
	public static final int ITEM_PATH = 3;
	public static final int ITEM_BG = 4;

	/**
	 * Default clamp range for setScale; MIN_SCALE is also the fallback when setMinScale or
	 * setMaxScale receives zero or less.
	 */
	public static final float MIN_SCALE = 0.01f;
	public static final float MAX_SCALE = 100f;

	protected ItemDoodleData itemData;

	private DoodlePaintAttrs penAttrs;
	private boolean mIsDrawOptimize = false;
	private boolean mIsNeedClipOutside = true;
	private IDraw mDoodle;

	private PointF mLocation = new PointF();

	private float mMinScale = MIN_SCALE;
	private float mMaxScale = MAX_SCALE;
	private float mScale = 1f;

	private boolean mHasAdded = false;

	private float mPivotX;
	private float mPivotY;
	private float mItemRotate;
	private float mSize;

	/**
	 * Receivers of onPropertyChanged; addItemListener keeps null and duplicate entries out of this
	 * list.
	 */
	private List<IDrawItemListener> mItemListeners = new ArrayList<IDrawItemListener>();

	public DrawItemBase(IDraw doodle) {
		setDoodle(doodle);
	}

	/**
	 * Copies the record's position, paint attributes, width, rotation and scale into the fields
	 * without notifying listeners or refreshing; the pivot is left as it was.
	 */
	public void init(ItemDoodleData data) {
		itemData = data;
		mLocation.x = data.getX();
		mLocation.y = data.getY();
		penAttrs = data.getAttrs();
		mSize = data.getWidth();
		mItemRotate = data.getRotate();
		mScale = data.getScale();
	}

	public abstract DrawItemBase builder(ItemDoodleData data);

	public abstract DrawItemBase tempBuilder(ItemDoodleData data);

	@Override
	public void setDoodle(IDraw doodle) {
		// A doodle can be attached only once, while passing null always succeeds, so switching to
		// a second doodle needs a null call first.
		if (doodle != null && mDoodle != null) {
			throw new RuntimeException("item's doodle object is not null");
		}
		mDoodle = doodle;
	}

	@Override
	public IDraw getDoodle() {
		return mDoodle;
	}

	@Override
	public ItemDoodleData getItemData() {
		return itemData;
	}

	@Override
	public void setItemData(ItemDoodleData itemData) {
		this.itemData = itemData;
	}

	@Override
	public void setPivotX(float pivotX) {
		mPivotX = pivotX;
		onPropertyChanged(PROPERTY_PIVOT_X);
	}

	@Override
	public float getPivotX() {
		return mPivotX;
	}

	@Override
	public void setPivotY(float pivotY) {
		mPivotY = pivotY;
		onPropertyChanged(PROPERTY_PIVOT_Y);
	}

	@Override
	public float getPivotY() {
		return mPivotY;
	}

	@Override
	public void setItemRotate(float itemRotate) {
		mItemRotate = itemRotate;
		itemData.setRotate(mItemRotate);
		onPropertyChanged(PROPERTY_ROTATE);
		refresh();
	}

	@Override
	public float getItemRotate() {
		return mItemRotate;
	}

	@Override
	public void setLocation(float x, float y) {
		setLocation(x, y, true);
	}

	@Override
	public void setTemplateLocation(float x, float y) {
		// Shifts the pivot by the same delta as setLocation does with updateCenter true, so
		// rotation stays around the same point of the item, but no refresh is requested.
		float dx = x - mLocation.x;
		float dy = y - mLocation.y;
		mLocation.x = x;
		mLocation.y = y;
		itemData.setX(x);
		itemData.setY(y);
		onPropertyChanged(PROPERTY_LOCATION);
		mPivotX += dx;
		mPivotY += dy;
		onPropertyChanged(PROPERTY_PIVOT_X);
		onPropertyChanged(PROPERTY_PIVOT_Y);
	}

	public void setLocation(float x, float y, boolean updateCenter) {
		float dx = x - mLocation.x;
		float dy = y - mLocation.y;
		mLocation.x = x;
		mLocation.y = y;
		itemData.setX(x);
		itemData.setY(y);
		onPropertyChanged(PROPERTY_LOCATION);
		// When true, the pivot moves with the item: moving from (10,10) to (30,40) shifts a pivot
		// at (60,60) to (80,90). When false, the pivot stays fixed in doodle space.
		if (updateCenter) {
			mPivotX += dx;
			mPivotY += dy;
			onPropertyChanged(PROPERTY_PIVOT_X);
			onPropertyChanged(PROPERTY_PIVOT_Y);
		}
		refresh();
	}

	@Override
	public PointF getLocation() {
		// Returns the live PointF, so a caller that edits it moves the item without itemData or
		// listeners being updated.
		return mLocation;
	}

	@Override
	public DoodlePaintAttrs getPaintAttrs() {
		return penAttrs;
	}

	@Override
	public void setPaintAttrs(DoodlePaintAttrs attrs) {
		penAttrs = attrs;
	}

	@Override
	public IDrawPen getPen() {
		return penAttrs.pen();
	}

	@Override
	public void setPen(DrawPen pen) {
		// Pen, shape, size and alpha changes mutate the shared attrs object and store it back in
		// itemData; unlike setColor, they do not notify listeners.
		penAttrs.pen(pen);
		itemData.setAttrs(penAttrs);
		refresh();
	}

	@Override
	public DrawShape getShape() {
		return penAttrs.shape();
	}

	@Override
	public void setShape(DrawShape shape) {
		penAttrs.shape(shape);
		itemData.setAttrs(penAttrs);
		refresh();
	}

	@Override
	public float getPenSize() {
		return penAttrs.size();
	}

	@Override
	public void setPenSize(float size) {
		penAttrs.size(size);
		itemData.setAttrs(penAttrs);
		refresh();
	}

	@Override
	public float getSize() {
		return mSize;
	}

	@Override
	public void setSize(float coordinateSize) {
		// Kept in the record as its width.
		mSize = coordinateSize;
		itemData.setWidth(coordinateSize);
		onPropertyChanged(PROPERTY_SIZE);
		refresh();
	}

	@Override
	public DrawColor getColor() {
		return penAttrs.color();
	}

	@Override
	public void setColor(DrawColor color) {
		penAttrs.color(color);
		itemData.setAttrs(penAttrs);
		onPropertyChanged(PROPERTY_COLOR);
		refresh();
	}

	@Override
	public void draw(Canvas canvas) {
		// Only doDraw sees the transform; drawBefore and drawAfter run outside the save/restore
		// pair, on the caller's canvas state.
		drawBefore(canvas);
		int count = canvas.save();
		// Reads through getLocation, so an overriding subclass decides the point used here.
		mLocation = getLocation();
		float cx = mPivotX;
		float cy = mPivotY;
		// Bitmap-coloured items are not translated, so the pivot is used as given. Other items
		// move the origin to the location and turn the pivot into local coordinates: location
		// (100,50) and pivot (150,80) give cx 50, cy 30.
		if (penAttrs.color().getType() != DrawColor.Type.BITMAP) {
			canvas.translate(mLocation.x, mLocation.y); // 平移到指定Item的坐标
			cx -= mLocation.x;
			cy -= mLocation.y;
		}
		canvas.rotate(mItemRotate, cx, cy);
		float s = mScale;
		canvas.scale(s, s, cx, cy);
		doDraw(canvas);
		canvas.restoreToCount(count);
		drawAfter(canvas);
	}

	public void setDrawOptimize(boolean isDrawOptimize) {
		if (isDrawOptimize == mIsDrawOptimize) {
			return;
		}
		mIsDrawOptimize = isDrawOptimize;
	}

	protected void drawBefore(Canvas canvas) {

	}

	protected abstract void doDraw(Canvas canvas);

	protected void drawAfter(Canvas canvas) {

	}

	@Override
	public void drawAtTheTop(Canvas canvas) {
	}

	@Override
	public boolean isNeedClipOutside() {
		return mIsNeedClipOutside;
	}

	@Override
	public void setNeedClipOutside(boolean clipOutside) {
		mIsNeedClipOutside = clipOutside;
	}

	@Override
	public void onAdd() {
		mHasAdded = true;
	}

	@Override
	public void onRemove() {
		mHasAdded = false;
	}

	@Override
	public void refresh() {
		// Changes made before onAdd or after onRemove only update fields; no redraw is requested.
		if (mHasAdded) {
			if (mDoodle != null) {
				mDoodle.refresh();
			}
		}
	}

	@Override
	public boolean isDoodleEditable() {
		return false;
	}

	@Override
	public void setScale(float scale) {
		// Clamps into [mMinScale, mMaxScale]: with the defaults, 0 becomes 0.01 and 250 becomes
		// 100.
		if (scale <= mMinScale) {
			scale = mMinScale;
		} else if (scale > mMaxScale) {
			scale = mMaxScale;
		}
		mScale = scale;
		itemData.setScale(scale);
		onPropertyChanged(PROPERTY_SCALE);
		refresh();
	}

	@Override
	public float getScale() {
		return mScale;
	}

	public void setMinScale(float scale) {
		if (scale <= 0) {
			scale = MIN_SCALE;
		} else if (scale > mMaxScale) {
			scale = mMaxScale;
		}
		mMinScale = scale;

		// Reapplies the current scale so it is clamped into the new range, which also notifies
		// listeners and refreshes.
		setScale(getScale());
	}

	public float getMinScale() {
		return mMinScale;
	}

	public void setMaxScale(float scale) {
		// Zero or less becomes MIN_SCALE, and a positive value below the current minimum is raised
		// to that minimum.
		if (scale <= 0) {
			scale = MIN_SCALE;
		} else if (scale < mMinScale) {
			scale = mMinScale;
		}
		mMaxScale = scale;

		setScale(getScale());
	}

	public float getMaxScale() {
		return mMaxScale;
	}

	public abstract DrawItemBase start();

	@Override
	public void addItemListener(IDrawItemListener listener) {
		if (listener != null) {
			if (!mItemListeners.contains(listener)) {
				mItemListeners.add(listener);
			}
		}
	}

	@Override
	public void removeItemListener(IDrawItemListener listener) {
		mItemListeners.remove(listener);
	}

	@Override
	public void onPropertyChanged(int dirtyFlag) {
		// Fans each dirty flag out to every listener registered on this item, in the order they
		// were added.
		for (int i = 0; i < mItemListeners.size(); i++) {
			mItemListeners.get(i).onPropertyChanged(dirtyFlag);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		penAttrs.alpha(alpha);
		itemData.setAttrs(penAttrs);
		refresh();
	}

	@Override
	public int getAlpha() {
		return penAttrs.alpha();
	}
}
