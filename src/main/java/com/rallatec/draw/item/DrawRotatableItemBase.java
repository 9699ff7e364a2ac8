/*
 * Adds selection decoration and handle hit testing on top of the selectable item. When the item is
 * selected, drawBefore draws four dashed guide lines across the whole canvas at the outer extents
 * of the rotated bounds. doDrawAtTheTop draws a frame plus corner handle bitmaps and, when open
 * zoom is on, four edge-midpoint zoom handles. drawMarks moves the handle rectangles to where it
 * draws them, and isInRect and zoomMarkAt test touches against those rectangles, so hit tests
 * reflect the most recent draw. The gesture flags are set from outside; of them, only scroll,
 * baseline and open zoom change drawing here.
 */
package com.rallatec.draw.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.util.DrawUtil;

/**
 * Rotatable Item subclass
 */
public abstract class DrawRotatableItemBase extends DrawSelectableItemBase {

	/**
	 * Hit areas for the four corner handles, sized from their bitmaps in initIcon and placed at
	 * the origin until drawMarks moves them.
	 */
	protected RectF mLTRect;
	protected RectF mRTRect;
	protected RectF mLBRect;
	protected RectF mRBRect;

	/**
	 * Hit areas for the left, right, top and bottom zoom handles; left and right share one bitmap,
	 * as do top and bottom.
	 */
	protected RectF mZLRect;
	protected RectF mZRRect;
	protected RectF mZTRect;
	protected RectF mZBRect;

	/**
	 * Scratch objects reused across draws and hit tests instead of allocating each time.
	 */
	private PointF mTemp = new PointF();
	private Rect mRectTemp = new Rect();

	private boolean mIsRotating = false;

	private boolean mIsScroll = false;

	private boolean mIsScale = false;

	private boolean mIsBaseLine = false;

	private boolean mIsZoom = false;

	private int mZoomType = 0;// 0 左，1 右， 2 上，3 下

	private boolean mIsOpenZoom = false;

	protected Bitmap mLTBitmap;
	protected Bitmap mRTBitmap;
	protected Bitmap mLBBitmap;
	protected Bitmap mRBBitmap;
	protected Bitmap mZoomLRBitmap;
	protected Bitmap mZoomTBBitmap;

	private Paint mPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private Path mPath = new Path();
	private int lineWidth;
	private int lineHeight;
	private float lineX;
	private float lineY;
	private PointF leftTXY = new PointF();
	private PointF rightTXY = new PointF();
	private PointF leftBXY = new PointF();
	private PointF rightBXY = new PointF();

	public DrawRotatableItemBase(IDraw doodle) {
		super(doodle);
		initIcon(doodle);
	}

	/**
	 * Every icon getter must return a bitmap, since its width and height are read at once. It is
	 * called from the constructor, so it runs before subclass field initializers.
	 */
	public void initIcon(final IDraw doodle) {
		mLTBitmap = doodle.getDeleteIcon();
		mRTBitmap = doodle.getMirrorIcon();
		mLBBitmap = doodle.getCopyIcon();
		mRBBitmap = doodle.getRotateIcon();
		mZoomLRBitmap = doodle.getZoomLRIcon();
		mZoomTBBitmap = doodle.getZoomTBIcon();

		mLTRect = new RectF(0, 0, mLTBitmap.getWidth(), mLTBitmap.getHeight());
		mRTRect = new RectF(0, 0, mRTBitmap.getWidth(), mRTBitmap.getHeight());
		mLBRect = new RectF(0, 0, mLBBitmap.getWidth(), mLBBitmap.getHeight());
		mRBRect = new RectF(0, 0, mRBBitmap.getWidth(), mRBBitmap.getHeight());

		mZLRect = new RectF(0, 0, mZoomLRBitmap.getWidth(),
				mZoomLRBitmap.getHeight());
		mZRRect = new RectF(0, 0, mZoomLRBitmap.getWidth(),
				mZoomLRBitmap.getHeight());
		mZTRect = new RectF(0, 0, mZoomTBBitmap.getWidth(),
				mZoomTBBitmap.getHeight());
		mZBRect = new RectF(0, 0, mZoomTBBitmap.getWidth(),
				mZoomTBBitmap.getHeight());

		// Guide lines use a dashed stroke of 8 on and 12 off; the frame paint uses the same colour
		// and width without dashes.
		mLinePaint.setStrokeCap(Paint.Cap.ROUND);
		mLinePaint.setAntiAlias(true);
		mLinePaint.setDither(true);
		mLinePaint.setColor(0x88632628);
		mLinePaint.setStrokeWidth(4);
		mLinePaint.setPathEffect(new DashPathEffect(new float[] { 8, 12 }, 0));
		mLinePaint.setStyle(Paint.Style.STROKE);

		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(0x88632628);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(4);

	}

	@Override
	public void drawBefore(Canvas canvas) {
		if (isSelected() && isBaseLine()) {
			int count = canvas.save();

			// Each bounds corner, moved by the location, is rotated about the pivot into doodle
			// space; the guide lines then sit at the min and max x and y of those four points. For
			// example, bounds 0..100 by 0..50 at location (10,20) with no rotation give vertical
			// lines at x 10 and 110 and horizontal lines at y 20 and 70.
			mRectTemp.set(getBounds());
			DrawUtil.rotatePoint(leftTXY, getItemRotate(), mRectTemp.left + getLocation().x,
					 mRectTemp.top + getLocation().y, getPivotX(),getPivotY());
			DrawUtil.rotatePoint(leftBXY, getItemRotate(), mRectTemp.left + getLocation().x,
					 mRectTemp.bottom + getLocation().y, getPivotX(),getPivotY());
			DrawUtil.rotatePoint(rightTXY, getItemRotate(), mRectTemp.right + getLocation().x,
					 mRectTemp.top + getLocation().y, getPivotX(),getPivotY());
			DrawUtil.rotatePoint(rightBXY, getItemRotate(), mRectTemp.right + getLocation().x,
					 mRectTemp.bottom + getLocation().y, getPivotX(),getPivotY());

			// Lines run from 0 to the full canvas width or height, not just across the item.
			lineWidth = canvas.getWidth();
			lineHeight = canvas.getHeight();

			lineX = Math.min(
					Math.min(leftTXY.x, leftBXY.x),
					Math.min(rightTXY.x, rightBXY.x));
			mPath.reset();
			mPath.moveTo(lineX, 0);
			mPath.lineTo(lineX, lineHeight);
			canvas.drawPath(mPath, mLinePaint);

			lineX = Math.max(
					Math.max(leftTXY.x, leftBXY.x),
					Math.max(rightTXY.x, rightBXY.x));
			mPath.reset();
			mPath.moveTo(lineX, 0);
			mPath.lineTo(lineX, lineHeight);
			canvas.drawPath(mPath, mLinePaint);

			lineY = Math.min(
					Math.min(leftTXY.y, leftBXY.y),
					Math.min(rightTXY.y, rightBXY.y));
			mPath.reset();
			mPath.moveTo(0, lineY);
			mPath.lineTo(lineWidth, lineY);
			canvas.drawPath(mPath, mLinePaint);

			lineY = Math.max(
					Math.max(leftTXY.y, leftBXY.y),
					Math.max(rightTXY.y, rightBXY.y));
			mPath.reset();
			mPath.moveTo(0, lineY);
			mPath.lineTo(lineWidth, lineY);
			canvas.drawPath(mPath, mLinePaint);

			canvas.restoreToCount(count);
		}
	}

	@Override
	public void doDrawAtTheTop(Canvas canvas) {
		if (isSelected()) {
			int count = canvas.save();
			// Scaling the canvas by 1/doodleScale and the rectangle by doodleScale about the same
			// local pivot cancel out for the frame's position, while the 4px stroke and the handle
			// bitmaps are drawn under the 1/doodleScale factor. isInRect applies the matching
			// doodle-scale step to touches.
			float ds = 1.0f / getDoodle().getDoodleScale();
			canvas.scale(ds, ds, getPivotX() - getLocation().x, getPivotY()
					- getLocation().y);

			mRectTemp.set(getBounds());
			DrawUtil.scaleRect(mRectTemp, getDoodle().getDoodleScale(),
					getPivotX() - getLocation().x, getPivotY() - getLocation().y);
			// Outside baseline mode, the frame is padded by ten unit sizes on every side; in
			// baseline mode it hugs the scaled bounds.
			if (!isBaseLine()) {
				
				float offset = getDoodle().getUnitSize() * 10;
				mRectTemp.left -= offset;
				mRectTemp.top -= offset;
				mRectTemp.right += offset;
				mRectTemp.bottom += offset;
			}
			canvas.drawRect(mRectTemp, mPaint);

			drawMarks(canvas, mRectTemp);

			canvas.restoreToCount(count);
		}
	}

	public void drawMarks(Canvas canvas, Rect rect) {
		float lx;
		float ly;
		// Each handle is centred on its corner: a 40-wide icon at rect.left 100 gets lx 80.
		// Offsetting the stored rectangle here is what places its hit area. While scrolling,
		// corner handles are neither drawn nor moved, so their hit areas keep their last position.
		if (!isScroll()) {
			// left top
			lx = rect.left - mLTRect.width() / 2;
			ly = rect.top - mLTRect.height() / 2;
			mLTRect.offsetTo(lx, ly);
			canvas.drawBitmap(mLTBitmap, lx, ly, null);
			// right top
			lx = rect.right - mRTRect.width() / 2;
			ly = rect.top - mRTRect.height() / 2;
			mRTRect.offsetTo(lx, ly);
			canvas.drawBitmap(mRTBitmap, lx, ly, null);
			// left bottom
			lx = rect.left - mLBRect.width() / 2;
			ly = rect.bottom - mLBRect.height() / 2;
			mLBRect.offsetTo(lx, ly);
			canvas.drawBitmap(mLBBitmap, lx, ly, null);
			// right bottom
			lx = rect.right - mRBRect.width() / 2;
			ly = rect.bottom - mRBRect.height() / 2;
			mRBRect.offsetTo(lx, ly);
			canvas.drawBitmap(mRBBitmap, lx, ly, null);
		}

		// Zoom handles sit at the midpoints of the four edges and are hidden while scrolling as
		// well.
		if (isOpenZoom() && !isScroll()) {
			lx = rect.left - mZLRect.width() / 2;
			ly = (rect.bottom - rect.top) / 2.0f + rect.top - mZLRect.height() / 2;
			mZLRect.offsetTo(lx, ly);
			canvas.drawBitmap(mZoomLRBitmap, lx, ly, null);

			lx = rect.right - mZRRect.width() / 2;
			ly = (rect.bottom - rect.top) / 2.0f + rect.top - mZRRect.height() / 2;
			mZRRect.offsetTo(lx, ly);
			canvas.drawBitmap(mZoomLRBitmap, lx, ly, null);

			lx = (rect.right - rect.left) / 2.0f + rect.left - mZTRect.width() / 2;
			ly = rect.top - mZTRect.height() / 2;
			mZTRect.offsetTo(lx, ly);
			canvas.drawBitmap(mZoomTBBitmap, lx, ly, null);

			lx = (rect.right - rect.left) / 2.0f + rect.left - mZBRect.width() / 2;
			ly = rect.bottom - mZBRect.height() / 2;
			mZBRect.offsetTo(lx, ly);
			canvas.drawBitmap(mZoomTBBitmap, lx, ly, null);

		}
	}

	/**
	 * Each corner test checks the rectangle placed by the most recent drawMarks; before any draw,
	 * that rectangle still sits at the origin.
	 */
	public boolean isLTMark(float x, float y) {
		if (isInRect(x, y, mLTRect)) {
			return true;
		}
		return false;
	}

	public boolean isLBMark(float x, float y) {
		if (isInRect(x, y, mLBRect)) {
			return true;
		}
		return false;
	}

	public boolean isRTMark(float x, float y) {
		if (isInRect(x, y, mRTRect)) {
			return true;
		}
		return false;
	}

	public boolean isRBMark(float x, float y) {
		if (isInRect(x, y, mRBRect)) {
			return true;
		}
		return false;
	}

	/**
	 * Maps a raw point into the item's unrotated frame. It subtracts the location, then rotates by
	 * the negative item angle about the pivot taken relative to the location. The angle is cast to
	 * int first, so a 45.7 degree item is turned back by only 45. The point is then scaled by the
	 * doodle scale about that pivot, into the space the handles are drawn in (see doDrawAtTheTop).
	 */
	public boolean isInRect(float rawX, float rawY, RectF rect) {
		PointF down = getLocation();
		float x = rawX - down.x;
		float y = rawY - down.y;
		PointF p = DrawUtil.rotatePoint(mTemp, (int) -getItemRotate(), x, y, getPivotX()
				- getLocation().x, getPivotY() - getLocation().y);
		float s = getDoodle().getDoodleScale();
		float px = (p.x - (getPivotX() - down.x)) * s + getPivotX() - down.x;
		float py = (p.y - (getPivotY() - down.y)) * s + getPivotY() - down.y;
		if (rect.contains(px, py)) {
			return true;
		}
		return false;
	}

	public int zoomMarkAt(float rawX, float rawY) {
		PointF down = getLocation();
		float x = rawX - down.x;
		float y = rawY - down.y;
		int which = -1;
		PointF p = DrawUtil.rotatePoint(mTemp, (int) -getItemRotate(), x, y, getPivotX()
				- getLocation().x, getPivotY() - getLocation().y);
		float s = getDoodle().getDoodleScale();
		float px = (p.x - (getPivotX() - down.x)) * s + getPivotX() - down.x;
		float py = (p.y - (getPivotY() - down.y)) * s + getPivotY() - down.y;

		// The point is mapped the same way as in isInRect. Rectangles are tried left, right, top,
		// bottom, so the first match wins where they overlap; -1 means no zoom handle was hit.
		if (mZLRect.contains(px, py)) {
			which = 0;
			Log.e("mZLRect", which + "");

		} else if (mZRRect.contains(px, py)) {
			which = 1;
			Log.e("mZRRect", which + "");

		} else if (mZTRect.contains(px, py)) {
			which = 2;
			Log.e("mZTRect", which + "");

		} else if (mZBRect.contains(px, py)) {
			which = 3;
			Log.e("mZBRect", which + "");

		} else {
			which = -1;
		}
		return which;
	}

	/**
	 * When true, drawMarks neither draws nor repositions any handle.
	 */
	public boolean isScroll() {
		return mIsScroll;
	}

	public void setIsScroll(boolean mIsScroll) {
		this.mIsScroll = mIsScroll;
	}

	/**
	 * Rotating, scale and zoom flags are stored for callers; nothing in this class reads them.
	 */
	public boolean isRotating() {
		return mIsRotating;
	}

	public void setIsRotating(boolean isRotating) {
		this.mIsRotating = isRotating;
	}

	public void setIsScale(boolean isScale) {
		this.mIsScale = isScale;
	}

	public boolean isScale() {
		return mIsScale;
	}

	/**
	 * When true, enables the guide lines in drawBefore and removes the frame padding in
	 * doDrawAtTheTop.
	 */
	public boolean isBaseLine() {
		return mIsBaseLine;
	}

	public void setIsBaseLine(boolean isBaseLine) {
		this.mIsBaseLine = isBaseLine;
	}

	public boolean isZoom() {
		return mIsZoom;
	}

	public void setIsZoom(boolean isZoom) {
		this.mIsZoom = isZoom;
	}

	public boolean isOpenZoom() {
		return mIsOpenZoom;
	}

	public void setIsOpenZoom(boolean isOpenZoom) {
		this.mIsOpenZoom = isOpenZoom;
	}

	public int getZoomType() {
		return mZoomType;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setZoomType(int zoomType) {
		this.mZoomType = zoomType;
	}

}
