/*
 * A path item: the stroke is an android Path plus points kept in ItemDoodleData, a LINE shape
 * holding a two-slot end-point array and other shapes a growing point list. The touch constructor
 * starts a stroke and lineTo extends it, re-deriving bounds and pivot on each point; builder
 * restores a path from saved data, rebuilding it from the points when none is stored, and
 * tempBuilder first maps design-coordinate data through the doodle's matrix. doDraw either paints
 * a textured strip for a bitmap-coloured straight line or strokes the path with a paint set up by
 * the colour, pen and colour shape.
 */
package com.rallatec.draw.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rallatec.draw.DoodlePaintAttrs;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawColorShape;
import com.rallatec.draw.DrawShape;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.entity.ItemDoodleData;

import java.util.List;

/**
 * 画笔笔迹（type 3）。
 * 手绘笔迹记录所有触摸点（brushPoints），直线和胶带只记录起点与终点（brushPoint）；
 * 路径坐标为涂鸦坐标，移动时只改变 location。
 */
public class DrawPath extends DrawRotatableItemBase {

    /**
     * Null until the touch constructor or builder sets it; resetBounds and doDraw do nothing while
     * it is null.
     */
    private Path mPath;
    /**
     * Reset and set up again in each doDraw, so no setting carries over between frames.
     */
    private final Paint mPaint = new Paint();
    private final RectF mPathBounds = new RectF();
    private final Rect mRect = new Rect();
    private final Matrix mShaderMatrix = new Matrix();

    public DrawPath(IDraw doodle) {
        super(doodle);
    }

    /**
     * Starts a new stroke at (x, y) with a copy of the given paint attributes. A LINE shape keeps
     * only its two end points; any other shape records every point.
     */
    public DrawPath(IDraw doodle, DoodlePaintAttrs attrs, float x, float y) {
        super(doodle);
        // Identity placement (location (0, 0), rotate 0, scale 1), so the touch points are drawn
        // exactly where they were recorded.
        ItemDoodleData data = new ItemDoodleData();
        data.setType(ITEM_PATH);
        data.setAttrs(DoodlePaintAttrs.create(attrs));
        data.setX(0);
        data.setY(0);
        data.setRotate(0);
        data.setScale(1);
        Path path = new Path();
        path.moveTo(x, y);
        data.setBrushPath(path);
        if (attrs.shape() == DrawShape.LINE) {
            // Both ends start at the touch point as separate PointF objects, because lineTo moves
            // only the second.
            data.setBrushPoint(new PointF[]{new PointF(x, y), new PointF(x, y)});
        } else {
            data.getBrushPoints().add(new PointF(x, y));
        }
        // initBounds has to come after mPath is assigned, since resetBounds skips a null path.
        init(data);
        mPath = path;
        initBounds();
    }

    /**
     * Extends the stroke to (x, y): a hand-written stroke gets a quadratic segment through the
     * previous point ending at the midpoint, a straight line moves its end point.
     */
    public void lineTo(float x, float y) {
        ItemDoodleData data = getItemData();
        if (isLine()) {
            // The whole path is rebuilt from the fixed start to the new point, so a line always
            // has exactly one segment.
            PointF start = data.getBrushPoint()[0];
            data.getBrushPoint()[1].set(x, y);
            mPath.reset();
            mPath.moveTo(start.x, start.y);
            mPath.lineTo(x, y);
        } else {
            List<PointF> points = data.getBrushPoints();
            PointF last = points.get(points.size() - 1);
            // Each new point ends a curve at the midpoint between it and the previous point, with
            // the previous point as control; e.g. last (0, 0) and new (10, 4) add a curve
            // controlled at (0, 0) ending at (5, 2). The newest point itself is reached only when
            // the next one arrives.
            mPath.quadTo(last.x, last.y, (last.x + x) / 2, (last.y + y) / 2);
            points.add(new PointF(x, y));
        }
        // Bounds and pivot follow the growing path on every point.
        initBounds();
        refresh();
    }

    private boolean isLine() {
        PointF[] ends = getItemData().getBrushPoint();
        // A LINE item without both end points set falls to the point-list branches in lineTo and
        // doDraw.
        return getItemData().getAttrs().shape() == DrawShape.LINE
                && ends.length >= 2 && ends[0] != null && ends[1] != null;
    }

    @Override
    public DrawPath builder(ItemDoodleData data) {
        init(data);
        // Saved data may carry only points; the path is then rebuilt from them.
        if (data.getBrushPath() == null) {
            data.setBrushPath(buildPath(data));
        }
        mPath = data.getBrushPath();
        return this;
    }

    /**
     * Template data is in design coordinates: the path, its points, location and stroke size are
     * mapped through the doodle's matrix first.
     */
    @Override
    public DrawPath tempBuilder(ItemDoodleData data) {
        Matrix matrix = getDoodle().getMMatrix();
        float[] values = getDoodle().getMatrixValues();
        // The location gets only the matrix's scale factors, not its translation; e.g. x = 50 with
        // MSCALE_X = 2 becomes 100.
        data.setX(data.getX() * values[Matrix.MSCALE_X]);
        data.setY(data.getY() * values[Matrix.MSCALE_Y]);
        if (data.getBrushPath() != null) {
            // The stored path and then each recorded point are mapped in place with the full
            // matrix, translation included.
            data.getBrushPath().transform(matrix);
        }
        float[] xy = new float[2];
        for (PointF point : data.getBrushPoints()) {
            xy[0] = point.x;
            xy[1] = point.y;
            matrix.mapPoints(xy);
            point.set(xy[0], xy[1]);
        }
        // End-point slots may be null, so each is checked before mapping.
        for (PointF point : data.getBrushPoint()) {
            if (point != null) {
                xy[0] = point.x;
                xy[1] = point.y;
                matrix.mapPoints(xy);
                point.set(xy[0], xy[1]);
            }
        }
        if (data.getAttrs() != null) {
            // The stroke width scales by the x factor only; e.g. size 6 at MSCALE_X 1.5 becomes 9.
            data.getAttrs().size(data.getAttrs().size() * values[Matrix.MSCALE_X]);
        }
        // builder runs after the mapping, so a path rebuilt from points already uses mapped
        // coordinates.
        builder(data);
        initBounds();
        return this;
    }

    private Path buildPath(ItemDoodleData data) {
        Path path = new Path();
        List<PointF> points = data.getBrushPoints();
        PointF[] ends = data.getBrushPoint();
        boolean hasEnds = ends.length >= 2 && ends[0] != null && ends[1] != null;
        // Two end points are used when there are no points or the shape is LINE; otherwise the
        // point list is used, and with neither the path stays empty.
        if (hasEnds && (points.isEmpty() || data.getAttrs().shape() == DrawShape.LINE)) {
            path.moveTo(ends[0].x, ends[0].y);
            path.lineTo(ends[1].x, ends[1].y);
        } else if (!points.isEmpty()) {
            path.moveTo(points.get(0).x, points.get(0).y);
            // The same midpoint curves as lineTo, so a rebuilt stroke matches the one drawn live;
            // a single point gives only a moveTo.
            for (int i = 0; i < points.size() - 1; i++) {
                PointF current = points.get(i);
                PointF next = points.get(i + 1);
                path.quadTo(current.x, current.y, (current.x + next.x) / 2, (current.y + next.y) / 2);
            }
        }
        return path;
    }

    @Override
    public DrawPath start() {
        initBounds();
        refresh();
        return this;
    }

    /**
     * Pivot at the centre of the path, bounds scaled about it.
     */
    private void initBounds() {
        resetBounds(mRect);
        // The bounds are in path coordinates, so the location is added to put the pivot where the
        // item sits.
        setPivotX(getLocation().x + mRect.exactCenterX());
        setPivotY(getLocation().y + mRect.exactCenterY());
        resetBoundsScaled(getBounds());
    }

    /**
     * The path's bounds widened by half the stroke on each side.
     */
    @Override
    public void resetBounds(Rect rect) {
        if (mPath == null) {
            return;
        }
        mPath.computeBounds(mPathBounds, true);
        float half = getPaintAttrs().size() / 2f;
        // Rounded outward with floor and ceil so the int rect covers the whole stroke; e.g. a path
        // from 10.2 to 20.7 with size 4 gives 8 to 23.
        rect.set((int) Math.floor(mPathBounds.left - half), (int) Math.floor(mPathBounds.top - half),
                (int) Math.ceil(mPathBounds.right + half), (int) Math.ceil(mPathBounds.bottom + half));
    }

    @Override
    protected void doDraw(Canvas canvas) {
        if (mPath == null) {
            return;
        }
        DoodlePaintAttrs attrs = getPaintAttrs();
        DrawColor color = attrs.color();
        // A bitmap colour decides both the translate below and which drawing branch runs.
        boolean bitmapColor = color != null && color.getType() == DrawColor.Type.BITMAP;
        int count = canvas.save();
        if (bitmapColor) {
            // DrawItemBase.draw leaves out the location for bitmap colours.
            canvas.translate(getLocation().x, getLocation().y);
        }
        float size = attrs.size();
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStrokeWidth(size);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Only a bitmap-coloured straight line becomes a tape; a bitmap-coloured hand-written
        // stroke goes through the ordinary stroke branch.
        if (bitmapColor && isLine()) {
            drawTape(canvas, color.getBitmap(), size);
        } else {
            if (color != null) {
                color.config(this, null, mPaint);
            }
            if (attrs.pen() != null) {
                // The pen configures after the colour, so the eraser's background-bitmap shader
                // replaces any shader the colour set.
                attrs.pen().config(this, mPaint);
            }
            // Line styles are skipped for bitmap colours.
            if (!bitmapColor) {
                applyLineStyle(attrs, size);
            }
            // Set after the colour and pen configs, so the attribute's alpha is what gets drawn.
            mPaint.setAlpha(attrs.alpha());
            canvas.drawPath(mPath, mPaint);
        }
        // Undoes the location translate and any transforms drawTape added.
        canvas.restoreToCount(count);
    }

    /**
     * A texture brush is a strip from the start to the end point, as wide as the stroke, with the
     * bitmap repeated along it at the strip's height.
     */
    private void drawTape(Canvas canvas, Bitmap bitmap, float size) {
        // A zero bitmap height would divide by zero in the scale below, so such bitmaps, like
        // non-positive sizes, draw nothing.
        if (bitmap == null || bitmap.isRecycled() || bitmap.getHeight() == 0 || size <= 0) {
            return;
        }
        PointF start = getItemData().getBrushPoint()[0];
        PointF end = getItemData().getBrushPoint()[1];
        float length = (float) Math.hypot(end.x - start.x, end.y - start.y);
        // Ends less than one pixel apart draw nothing.
        if (length < 1) {
            return;
        }
        // Scales the bitmap so its height equals the stroke width, then shifts it up by half to
        // match the strip from -size/2 to size/2; e.g. a 40 px high bitmap at size 20 gives k =
        // 0.5 and an offset of -10.
        float k = size / bitmap.getHeight();
        mShaderMatrix.reset();
        mShaderMatrix.setScale(k, k);
        mShaderMatrix.postTranslate(0, -size / 2f);
        getPaintAttrs().color().config(this, mShaderMatrix, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha(getPaintAttrs().alpha());
        // The canvas moves to the start point and turns to the line's angle, so the strip is drawn
        // along the x axis from 0 to length.
        canvas.translate(start.x, start.y);
        canvas.rotate((float) Math.toDegrees(Math.atan2(end.y - start.y, end.x - start.x)));
        canvas.drawRect(0, -size / 2f, length, size / 2f, mPaint);
    }

    /**
     * Plain strokes by colour shape: square or round ends, dashes, or a small shape stamped along
     * the path (filled, spaced by its advance).
     */
    private void applyLineStyle(DoodlePaintAttrs attrs, float size) {
        DrawColorShape shape = attrs.colorShape();
        if (shape == null) {
            return;
        }
        // At least 1, so stamps and dashes keep a usable size; e.g. a size of 0.5 still uses s =
        // 1.
        float s = Math.max(size, 1);
        PathDashPathEffect.Style style = attrs.getPathStyle() == null
                ? PathDashPathEffect.Style.ROTATE : attrs.getPathStyle();
        Path stamp = new Path();
        float advance;
        switch (shape) {
            // These two styles only change caps, joins or dashes and return before the fill setup
            // at the end.
            case RECTANGULAR:
                mPaint.setStrokeCap(Paint.Cap.SQUARE);
                mPaint.setStrokeJoin(Paint.Join.MITER);
                return;
            case DASHED:
                mPaint.setStrokeCap(Paint.Cap.BUTT);
                // Dashes 2s long with 1.5s gaps; e.g. size 4 gives 8 on and 6 off.
                mPaint.setPathEffect(new DashPathEffect(new float[]{s * 2, s * 1.5f}, 0));
                return;
            case RECTANGLE:
                stamp.addRect(-0.8f * s, -0.5f * s, 0.8f * s, 0.5f * s, Path.Direction.CW);
                // The inner rectangle winds the other way, so under the default winding fill it
                // cuts a hole and leaves a frame.
                stamp.addRect(-0.6f * s, -0.3f * s, 0.6f * s, 0.3f * s, Path.Direction.CCW);
                advance = 2.2f * s;
                break;
            case POOR:
                stamp.addCircle(0, 0, s / 2, Path.Direction.CW);
                advance = 1.6f * s;
                break;
            case WAVY:
                advance = 4 * s;
                float amplitude = 0.6f * s;
                float thickness = 0.35f * s;
                int steps = 16;
                // One sine period as long as advance is traced left to right, shifted up by half
                // the thickness, then back right to left shifted down, closing into a band; stamps
                // meet end to end because advance equals the wave length.
                for (int i = 0; i <= steps; i++) {
                    float x = advance * i / steps;
                    float y = (float) (amplitude * Math.sin(2 * Math.PI * i / steps)) - thickness / 2;
                    if (i == 0) {
                        stamp.moveTo(x, y);
                    } else {
                        stamp.lineTo(x, y);
                    }
                }
                for (int i = steps; i >= 0; i--) {
                    float x = advance * i / steps;
                    stamp.lineTo(x, (float) (amplitude * Math.sin(2 * Math.PI * i / steps)) + thickness / 2);
                }
                stamp.close();
                break;
            case DhLINE:
                // A bar 2s long followed by a dot at 2.8s, repeated every 3.6s.
                stamp.addRect(0, -s / 4, 2 * s, s / 4, Path.Direction.CW);
                stamp.addCircle(2.8f * s, 0, s / 4, Path.Direction.CW);
                advance = 3.6f * s;
                break;
            case SQUARE:
                stamp.addRect(-s / 2, -s / 2, s / 2, s / 2, Path.Direction.CW);
                advance = 1.6f * s;
                break;
            case STARS:
                // Ten points 36 degrees apart alternate between radius s and 0.4s, starting
                // straight up, giving a five-pointed star.
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI / 5 * i - Math.PI / 2;
                    float r = i % 2 == 0 ? s : 0.4f * s;
                    float x = (float) (r * Math.cos(angle));
                    float y = (float) (r * Math.sin(angle));
                    if (i == 0) {
                        stamp.moveTo(x, y);
                    } else {
                        stamp.lineTo(x, y);
                    }
                }
                stamp.close();
                advance = 2.4f * s;
                break;
            case ADD:
                stamp.addRect(-0.6f * s, -0.15f * s, 0.6f * s, 0.15f * s, Path.Direction.CW);
                stamp.addRect(-0.15f * s, -0.6f * s, 0.15f * s, 0.6f * s, Path.Direction.CW);
                advance = 2 * s;
                break;
            case LOVE:
                // A heart drawn from its bottom tip through two curves that meet at the dip on
                // top.
                stamp.moveTo(0, 0.5f * s);
                stamp.cubicTo(-s, -0.1f * s, -0.45f * s, -0.75f * s, 0, -0.3f * s);
                stamp.cubicTo(0.45f * s, -0.75f * s, s, -0.1f * s, 0, 0.5f * s);
                stamp.close();
                advance = 2.4f * s;
                break;
            default:
                // Any other colour shape keeps the plain round stroke.
                return;
        }
        // Stamped shapes are filled, and PathDashPathEffect places one copy every advance along
        // the path.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(new PathDashPathEffect(stamp, advance, 0, style));
    }
}
