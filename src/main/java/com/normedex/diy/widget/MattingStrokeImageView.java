/*
 * Draws a bitmap that has transparent areas on top of an outline traced from its alpha channel, in
 * one of the PaintMode styles, and can export the rendered result cropped to its visible pixels. A
 * new size or bitmap computes a matrix that fits the bitmap into the view and rescales the paint
 * settings. It then queues contour extraction on a single-thread executor. The worker fills the
 * shared path lists and calls postInvalidate. onDraw then renders paths and bitmap into an
 * offscreen buffer while holding the lock on mExternalContours. startCropBitmap copies that buffer
 * and crops it on its own thread.
 */
package com.normedex.diy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * 此类继承自AppCompactImageView，在绘制图像的基础上增加了对图片轮廓的描边绘制功能
 *
 * 调用{@link #setPaintMode(int)} 以实现相应样式的画笔效果，  {@link MattingStrokeImageView.PaintMode}
 *
 * 调用{@link #startCropBitmap(GetBitmapListener)} 获得图片区域已经裁剪了透明区域的Bitmap
 *
 */
public class MattingStrokeImageView extends AppCompatImageView implements Runnable {
	/**
	 * DEFAULT_STROKE_SIZE and MAX_STROKE_SIZE are in view pixels. Paths are drawn in bitmap
	 * coordinates under mMatrix, so updatePaintScale divides these sizes by mCurScale.
	 */
	private static final float DEFAULT_STROKE_SIZE = 5.0f;
	private static final float MAX_STROKE_SIZE = 10f;
	/**
	 * Twice this value is added to each bitmap dimension when fitting, so the fitted image keeps a
	 * margin inside the view. It also caps the SHADOW offset in setStrokeSize.
	 */
	private static final float MAX_STROKE_OFFSET = 20f;
	/**
	 * Gap in view pixels between the image edge and the outline in STROKE_AND_SPACE and
	 * STROKE_AND_DASH, made by dilating the alpha mask.
	 */
	private static final int STROKE_SPACE = 10;
	private Matrix mMatrix;
	private Paint mPaint;
	/**
	 * Stays zero until the first layout with a bitmap; setPaintMode checks for zero before
	 * rescaling.
	 */
	private float mCurScale;
	private int mPaintColor;
	/**
	 * Starts as STROKE, so initPaint doubles the initial stroke size.
	 */
	private int mPaintMode=1;
	private float mStrokeSize;
	/**
	 * Offset in view pixels and is negative for SHADOW; the scaled field below holds it in bitmap
	 * units.
	 */
	private float mStrokeOffsetX;
	private float mScaledStrokeOffsetX;
	/**
	 * Both lists hold closed paths in bitmap coordinates. This list object is also the lock that
	 * guards both lists between the worker thread and onDraw.
	 */
	private List<Path> mExternalContours;
	private List<Path> mInternalContours;
	private DashPathEffect mDashPathEffect;
	private float[] mDashLine;
	private Future<?> mImageProcessingFuture;
	private ExecutorService mImageProcessingExecutor;
	/**
	 * View-sized offscreen bitmap that onDraw renders into and then blits; startCropBitmap copies
	 * it.
	 */
	private Bitmap mBufferBitmap;
	private Bitmap mBitmap;
	private Canvas mBufferCanvas;
	private CropBitmapThread mCropBitmapThread;
	private GetBitmapListener mGetBitmapListener;

	public MattingStrokeImageView(@NonNull Context context) {
		this(context, null);
	}

	public MattingStrokeImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MattingStrokeImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * For SHADOW, punches each hole contour out of every outer path for which intersects reports
	 * true, so the filled shadow keeps the shape's holes. It holds the same lock as onDraw while
	 * it edits the paths.
	 */
	private synchronized void subtractInternalContours() {
		try {
			if (mPaintMode == PaintMode.SHADOW) {
				synchronized (mExternalContours) {
					for (Path internalPath: mInternalContours) {
						for (int j = 0; j < mExternalContours.size(); j++) {
							if (intersects(mExternalContours.get(j), internalPath)) {
								mExternalContours.get(j).op(internalPath, Path.Op.DIFFERENCE);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns both paths into regions clipped to the view bounds. Region.op returns true when the
	 * result is non-empty, so this is true when path1 has some area not covered by path2.
	 */
	private boolean intersects(Path path1, Path path2) {
		Region region1 = new Region();
		Region region2 = new Region();
		region1.setPath(path1, new Region(0, 0, getWidth(), getHeight()));
		region2.setPath(path2, new Region(0, 0, getWidth(), getHeight()));
		return region1.op(region2, Region.Op.DIFFERENCE);
	}

	/**
	 * Crops a private copy of the rendered buffer and hands the result to mGetBitmapListener on
	 * this worker thread, not the UI thread.
	 */
	private class CropBitmapThread extends Thread {
		private Bitmap mSourceBitmap;

		@Override
		public void run() {
			// Null when no buffer existed at startCropBitmap; the listener is then never called.
			if (mSourceBitmap != null) {
				Bitmap croppedBitmap = cropToContent(mSourceBitmap);
				if (mGetBitmapListener != null && croppedBitmap != null) {
					mGetBitmapListener.onBitmapReady(Bitmap.createBitmap(croppedBitmap));
				}
				if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
					croppedBitmap.recycle();
				}
				// This is the copy made in startCropBitmap, so recycling it leaves the view's
				// buffer intact.
				mSourceBitmap.recycle();
			}
		}
	}

	public interface GetBitmapListener {
		void onBitmapReady(Bitmap result);
	}

	/**
	 *
	 * 不断地膨胀边缘以使最终的路径能够包含目标路径
	 * @param mask 需要膨胀的图
	 * @param margin 最终效果与原始轮廓之间的距离
	 * @return 处理后的图
	 */
	private Mat dilate(Mat mask, int margin) {
		// Each of the margin iterations of the 3x3 kernel grows the mask by one pixel on every
		// side, with square corners. With margin 20, a shape grows 20 pixels outward.
		Mat mat = new Mat();
		//定义了一个矩形结构元素
		Mat morphSe = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3));

		Imgproc.dilate(mask, mat, morphSe, new Point(-1,-1), margin);
		morphSe.release();
		return mat;
	}

	private void drawContours(Canvas canvas) {
		// The buffer persists between frames, so it is cleared before each redraw.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.save();
		// Replaces the buffer canvas matrix so the bitmap-space paths and bitmap land scaled and
		// centred in the view.
		canvas.setMatrix(mMatrix);

		if (mPaintMode != PaintMode.ORIGIN) {
			if (mPaintMode == PaintMode.STROKE_AND_DASH) {
				mPaint.setPathEffect(mDashPathEffect);
			} else {
				mPaint.setPathEffect(null);
			}

			// SHADOW fills the shape, whose holes were subtracted on the worker. FILL also strokes
			// the edge, widening the filled area. The other modes only stroke.
			if (mPaintMode == PaintMode.SHADOW) {
				mPaint.setStyle(Paint.Style.FILL);
			} else if (mPaintMode == PaintMode.FILL) {
				mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			} else {
				mPaint.setStyle(Paint.Style.STROKE);
			}

			canvas.save();
			if (mPaintMode == PaintMode.SHADOW) {
				// A negative mScaledStrokeOffsetX shifts the shadow to the left. This inner save/restore
				// limits the shift to the contours.
				canvas.translate(mScaledStrokeOffsetX, 0);
			}

			try {
				for (int j = 0; j < mExternalContours.size(); j++) {
					Path path = mExternalContours.get(j);
					canvas.drawPath(path, mPaint);
				}
			} catch (Exception ignore) {
			}

			// Among the PaintMode values, only STROKE gets here, so it traces the holes as well as
			// the outer edges.
			if (mPaintMode != PaintMode.STROKE_AND_DASH && mPaintMode != PaintMode.STROKE_AND_SPACE && mPaintMode != PaintMode.SHADOW
							&& mPaintMode != PaintMode.FILL) {
				try {
					for (int j = 0; j < mInternalContours.size(); j++) {
						Path path = mInternalContours.get(j);
						canvas.drawPath(path, mPaint);
					}
				} catch (Exception ignore) {

				}
			}

			canvas.restore();
		}

		// Drawn last, so opaque pixels hide the inner half of any stroke centred on the edge, and
		// hide the shadow except where it is shifted.
		canvas.drawBitmap(mBitmap, 0, 0, null);
		canvas.restore();
	}

	/**
	 * Returns null when the bitmap has no pixel with alpha above zero. Otherwise it returns a new
	 * bitmap holding just the bounding box of the visible pixels.
	 */
	private Bitmap cropToContent(Bitmap srcBmp) {
		Rect rect = getContentRect(srcBmp);
		if (rect.isEmpty()) {
			return null;
		}

		Bitmap resultBmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBmp);
		canvas.drawBitmap(
						srcBmp,
						new Rect(rect.left, rect.top, rect.right, rect.bottom),
						new Rect(0, 0, rect.width(), rect.height()),
						new Paint(Paint.ANTI_ALIAS_FLAG)
		);

		return resultBmp;
	}

	private Rect getContentRect(Bitmap srcBmp) {
		Mat matPng = new Mat();
		Utils.bitmapToMat(srcBmp, matPng);

		Mat matSrc = new Mat();
		List<Mat> matList = new ArrayList<>();
		Core.split(matPng, matList);

		Mat matAlpha = matList.get(3);
		Mat binaryMat = new Mat();
		// Threshold 0 maps every alpha above zero to 255, so even faint pixels count as content.
		Imgproc.threshold(matAlpha, binaryMat, 0, 255, Imgproc.THRESH_BINARY);
		List<MatOfPoint> contours = new ArrayList<>();
		Mat hierarchy = new Mat();
		Imgproc.findContours(binaryMat, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_NONE);

		Rect rect = new Rect();
		Rect mergedRect;

		for (MatOfPoint contour : contours) {
			org.opencv.core.Rect boundingRect = Imgproc.boundingRect(contour);
			mergedRect = new Rect(boundingRect.x, boundingRect.y, boundingRect.x + boundingRect.width,
					boundingRect.y + boundingRect.height);
			// The first contour replaces the empty rect and later ones are unioned in. Example:
			// boxes (10,20,40,60) and (50,5,60,15) give (10,5,60,60).
			if (rect.width() == 0 || rect.height() == 0) {
				rect = mergedRect;
			} else {
				rect.union(mergedRect);
			}
		}

		// Release mat

		matPng.release();
		binaryMat.release();
		hierarchy.release();
		return rect;
	}

	private void initPaint() {
		setScaleType(ImageView.ScaleType.MATRIX);
		mMatrix = new Matrix();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaintColor = Color.WHITE;
		mStrokeSize = DEFAULT_STROKE_SIZE;
		// True on creation because mPaintMode starts at STROKE, giving a width of 10.
		if (mPaintMode == PaintMode.STROKE) {
			mStrokeSize = 2 * DEFAULT_STROKE_SIZE;
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mStrokeSize);
		mPaint.setColor(mPaintColor);
		mExternalContours = new ArrayList<>();
		mInternalContours = new ArrayList<>();
		// Dash pattern of 10 on and 15 off in view pixels; updatePaintScale rebuilds it in bitmap
		// units.
		mDashLine = new float[]{10, 15};
		mDashPathEffect = new DashPathEffect(mDashLine, 0);
		// One worker runs extraction jobs one at a time in submission order, so the job for the
		// latest mode finishes last.
		mImageProcessingExecutor = Executors.newSingleThreadExecutor();
	}

	private void createBufferBitmap() {
		mBufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		mBufferCanvas = new Canvas(mBufferBitmap);
	}

	/**
	 * Needs both a bitmap and a laid-out size. Example: a 1080x1920 view and an 800x600 bitmap
	 * reach the last branch. scaleX = 1080/840 ≈ 1.286 and scaleY = 1920/640 = 3, so scale ≈
	 * 1.286. Then dx ≈ (1080-1028.6)/2 ≈ 25.7 and dy ≈ (1920-771.4)/2 ≈ 574.3.
	 */
	private void updateScaleMatrix() {
		if (mBitmap != null) {
			if (getWidth() <= 0 || getHeight() <= 0) return;
			float scale;
			float strokeSize = 2 * MAX_STROKE_OFFSET;
			float width = mBitmap.getWidth();
			float height = mBitmap.getHeight();

			scale = 1f;
			//宽 > 容器宽 and 高 < 容器高
			if (width > getWidth() && height < getHeight()) {
				scale = 1f * getWidth() / (strokeSize + width);
			}

			//宽 < 容器宽 and 高 > 容器高
			if (width < getWidth() && height > getHeight()) {
				scale = 1f * getHeight() / (strokeSize + height);
			}

			//宽 <= 容器宽 and 高 <= 容器高  || 宽 >= 容器宽 and 高 >= 容器高
			if ((width <= getWidth() && height <= getHeight()) || (width >= getWidth() && height >= getHeight())) {
				float scaleX = (1f * getWidth()) / (width + strokeSize);
				float scaleY = (1f * getHeight()) / (height + strokeSize);
				scale = Math.min(scaleX, scaleY);
			}

			float dx = (getWidth() - width * scale) / 2f;
			float dy = (getHeight() - height * scale) / 2f;

			mCurScale = scale;
			mMatrix.reset();
			mMatrix.postScale(scale, scale);
			mMatrix.postTranslate(dx, dy);
			updatePaintScale();
			// Contours must be re-extracted because the dilation margin depends on the new scale.
			submitProcessing();
		}
	}

	/**
	 * Reads the alpha channel of mBitmap, traces every contour with full hierarchy, turns each
	 * into a smoothed closed Path and sorts it as outer or hole. It runs on the executor thread.
	 */
	private synchronized void extractContours() {
		if (mBitmap == null) return;
		Mat matPng = new Mat();
		Utils.bitmapToMat(mBitmap, matPng);

		Mat matSrc = new Mat();
		List<Mat> matList = new ArrayList<>();
		Core.split(matPng, matList);

		Mat matAlpha = matList.get(3);
		Mat binaryMat = new Mat();
		Imgproc.threshold(matAlpha, binaryMat, 0, 255, Imgproc.THRESH_BINARY);
		List<MatOfPoint> contours = new ArrayList<>();
		Mat hierarchy = new Mat();
		if (mPaintMode == PaintMode.STROKE_AND_SPACE || mPaintMode == PaintMode.STROKE_AND_DASH) {
			// The gap is in view pixels. At scale 0.5 this gives 20 dilation steps in bitmap
			// pixels, which is 10 pixels on screen.
			Mat dilatedMat = dilate(binaryMat, (int) unscale(STROKE_SPACE));
			Imgproc.findContours(
							dilatedMat,
							contours,
							hierarchy,
							Imgproc.RETR_TREE,
							Imgproc.CHAIN_APPROX_NONE);
			dilatedMat.release();
		} else {
			Imgproc.findContours(binaryMat, contours, hierarchy, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_NONE);
		}
		List<Path> externalContours = new ArrayList<>();
		List<Path> internalContours = new ArrayList<>();

		double preX = 0, preY = 0;
		for (int i = 0; i < contours.size(); i++) {
			MatOfPoint contour = contours.get(i);
			// Index 3 of each hierarchy entry is the parent contour, and -1 marks an outermost
			// contour.
			int parentIndex = (int) hierarchy.get(0, i)[3];
			Path path = new Path();
			Point[] points = contour.toArray();
			for (int j = 0; j < points.length; j++) {
				// Each later point becomes a control point and the curve ends halfway to it.
				// Points (0,0),(4,0),(4,4) give moveTo(0,0), quadTo((0,0),(2,0)) and
				// quadTo((4,0),(4,2)); close() then joins back to the start.
				if (j == 0) {
					path.moveTo((float) points[j].x, (float) points[j].y);
					preX = points[j].x;
					preY = points[j].y;
				} else {
					path.quadTo((float) preX, (float) preY,
									(float) ((points[j].x + preX) / 2f),
									(float) ((points[j].y + preY) / 2f));
					preX = points[j].x;
					preY = points[j].y;
				}
			}
			path.close();
			if (parentIndex >= 0) {
				internalContours.add(path);
			} else {
				externalContours.add(path);
			}
		}
		// The lists are swapped in one step under the lock, so onDraw never sees half-built lists.
		synchronized (mExternalContours) {
			mExternalContours.clear();
			mExternalContours.addAll(externalContours);
			mInternalContours.clear();
			mInternalContours.addAll(internalContours);
		}

		matPng.release();
		matSrc.release();
		for (Mat mat : matList) {
			mat.release();
		}
		binaryMat.release();
		hierarchy.release();
		for (MatOfPoint contour : contours) {
			contour.release();
		}
	}

	private void updatePaintScale() {
		// Example: at scale 0.5, a stroke of 5 becomes 10 bitmap units, which the matrix draws
		// back as 5 view pixels; the dash 10/15 becomes 20/30.
		mPaint.setStrokeWidth(unscale(mStrokeSize));
		mScaledStrokeOffsetX = unscale(mStrokeOffsetX);
		mDashLine = new float[]{unscale(10), unscale(15)};
		mDashPathEffect = new DashPathEffect(mDashLine, 0);
	}

	private void submitProcessing() {
		// Each call queues another job; the future is kept so onDetachedFromWindow can cancel the
		// latest job.
		mImageProcessingFuture = mImageProcessingExecutor.submit(this);
	}

	//由于绘制前，都需要通过mMatrix变换为原始尺寸，因此在其他状态都需要对绘制参数进行这种反向变换，得到原始状态
	private float unscale(float value) {
		return value / mCurScale;
	}

	/**
	 * Replaces the listener at once. A new crop starts only when no crop thread is running;
	 * otherwise the running thread reports to the new listener.
	 */
	public void startCropBitmap(GetBitmapListener listener) {
		this.mGetBitmapListener = listener;
		if (mCropBitmapThread == null || !mCropBitmapThread.isAlive()) {
			mCropBitmapThread = new CropBitmapThread();
			if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
				mCropBitmapThread.mSourceBitmap = mBufferBitmap.copy(Bitmap.Config.ARGB_8888, false);
			}
			mCropBitmapThread.start();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onDetachedFromWindow shuts the executor down, so a reattached view needs a fresh one
		// before any work can be queued.
		if (mImageProcessingExecutor.isShutdown()) {
			mImageProcessingExecutor = Executors.newSingleThreadExecutor();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mImageProcessingFuture != null) {
			mImageProcessingFuture.cancel(true);
		}

		mImageProcessingExecutor.shutdownNow();
		if (mBufferBitmap != null && !mBufferBitmap.isRecycled()) {
			mBufferBitmap.recycle();
			mBufferBitmap = null;
		}

		// mBitmap is the bitmap given to setImageBitmap, so it is recycled here and cleared;
		// nothing is drawn until a new bitmap is set.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until both a bitmap and a sized buffer exist.
		if (mBitmap != null && mBufferBitmap != null) {
			synchronized (mExternalContours) {
				drawContours(mBufferCanvas);
			}
			canvas.drawBitmap(mBufferBitmap, 0, 0, null);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The buffer is made first at the new size, then the matrix and contours are rebuilt for
		// it.
		createBufferBitmap();
		updateScaleMatrix();
	}

	@Override
	public void run() {
		extractContours();
		if (mPaintMode == PaintMode.SHADOW) {
			subtractInternalContours();
		}
		postInvalidate();
	}

	public void setGetBitmapListener(GetBitmapListener listener) {
		this.mGetBitmapListener = listener;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// The bitmap is not passed to the ImageView; it is drawn only through the buffer in
		// onDraw. Before layout, onSizeChanged does the fitting later.
		mBitmap = bm;
		if (getWidth() > 0 && getHeight() > 0) {
			updateScaleMatrix();
		}
		invalidate();
	}

	public void setPaintMode(int paintMode) {
		// Setting the same mode does nothing, so no extraction job is queued.
		if (mPaintMode == paintMode) return;
		mPaintMode = paintMode;
		if (mPaintMode == PaintMode.STROKE || mPaintMode == PaintMode.FILL) {
			mStrokeSize = DEFAULT_STROKE_SIZE * 2;
		} else {
			mStrokeSize = DEFAULT_STROKE_SIZE;
		}

		mPaint.setStrokeWidth(mStrokeSize);
		if (mPaintMode == PaintMode.SHADOW) {
			// The SHADOW shift starts at -10 view pixels, to the left.
			mStrokeOffsetX = -MAX_STROKE_SIZE;
		}

		// Before the first layout, onSizeChanged rescales and extracts later.
		if (mCurScale == 0) return;
		updatePaintScale();
		submitProcessing();
	}

	public void setStrokeColor(@ColorInt int color) {
		mPaintColor = color;
		mPaint.setColor(mPaintColor);
		invalidate();
	}

	/**
	 * Example: a ratio of 0.6 gives a size of 6, which is 12 in STROKE; in SHADOW it also sets the
	 * offset to -12. A ratio of 0 falls back to 0.5.
	 */
	public void setStrokeSize(float sizeRatio) {
		mStrokeSize = MAX_STROKE_SIZE * sizeRatio;
		if (mStrokeSize == 0) mStrokeSize = 0.5f;
		if (mPaintMode == PaintMode.SHADOW) {
			mStrokeOffsetX = -MAX_STROKE_OFFSET * sizeRatio;
		} else if (mPaintMode == PaintMode.STROKE) {
			mStrokeSize *= 2f;
			mPaint.setStrokeWidth(mStrokeSize);
		} else {
			mPaint.setStrokeWidth(mStrokeSize);
		}

		updatePaintScale();
		// Only width and offset change and the contours stay the same, so a redraw is enough.
		invalidate();
	}

	/**
	 * Modes are plain ints; setPaintMode accepts any value.
	 */
	public static final class PaintMode {
		public static final int ORIGIN = 0;
		public static final int STROKE = 1;
		public static final int STROKE_AND_SPACE = 2;
		public static final int STROKE_AND_DASH = 3;
		public static final int SHADOW = 4;
		public static final int FILL = 5;
	}
}
