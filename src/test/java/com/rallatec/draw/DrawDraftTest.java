/*
 * Builds a DrawView in a 400 by 400 frame of a bare activity, lays it out and feeds it synthetic
 * touches through DrawTouchDetector and DrawOnTouchGestureListener. One test draws a stroke,
 * catches the TemplateData passed to saveTemp, round-trips it through Gson and rebuilds the
 * stroke; the other drags and quick-scales a selected sticker and undoes both together.
 */
package com.rallatec.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.rallatec.draw.core.IDraw;
import com.rallatec.draw.core.IDrawSaveDraft;
import com.rallatec.draw.entity.ItemBaseData;
import com.rallatec.draw.entity.ItemDoodleData;
import com.rallatec.draw.entity.TemplateData;
import com.rallatec.draw.item.DrawBitmap;
import com.rallatec.draw.item.DrawPath;
import com.rallatec.draw.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A stroke drawn by touch is kept in the draft, and the draft's JSON rebuilds the same stroke.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawDraftTest {

    /**
     * Single-pointer event whose down time and event time are both now; recycled once dispatched
     * because obtain takes it from a pool.
     */
    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void strokeGoesToDraftAndLoadsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        DrawView view = new DrawView(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        Bitmap background = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A one-element array lets the anonymous saver store the draft it receives, since a
        // captured local must be effectively final.
        final TemplateData[] draft = new TemplateData[1];
        view.doodleInit(activity, background, false, Typeface.DEFAULT, new IDrawListener() {
            @Override
            public void onSaved(IDraw doodle, Bitmap bitmap, TemplateData template, Runnable callback) {
            }

            @Override
            public void onReady(IDraw doodle) {
            }
        }, null, new IDrawSaveDraft() {
            @Override
            public void saveTemp(TemplateData data) {
                draft[0] = data;
            }
        });
        view.setDefaultTouchDetector(new DrawTouchDetector(activity, new DrawOnTouchGestureListener(view, null)));
        // Measure, layout and an idle main looper come first so the view has its size and any
        // posted setup has run before touches arrive.
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        shadowOf(Looper.getMainLooper()).idle();

        view.getPaintAttrs().size(10).color(new DrawColor(Color.RED)).colorShape(DrawColorShape.DASHED);
        // Down, two moves and up: three points are kept, the last at x 150, as asserted below.
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 60);
        touch(view, MotionEvent.ACTION_MOVE, 150, 80);
        touch(view, MotionEvent.ACTION_UP, 150, 80);
        // One item counts the stroke alone, while the draft lists the background too, as type 4
        // ahead of the type 3 stroke.
        assertEquals(1, view.getItemCount());
        assertNotNull(draft[0]);

        // The Gson round trip shows the draft survives as JSON with its points and attributes.
        String json = new Gson().toJson(draft[0]);
        TemplateData loaded = new Gson().fromJson(json, TemplateData.class);
        List<ItemBaseData> views = DataUtil.getViews(loaded.getViews());
        assertEquals(2, views.size());
        assertEquals(4, views.get(0).getType()); // background first
        ItemBaseData stroke = views.get(1);
        assertEquals(3, stroke.getType());
        assertEquals(3, stroke.getBrushPoints().size());
        assertEquals(150f, stroke.getBrushPoints().get(2).x, 0f);
        assertEquals(DrawColorShape.DASHED, stroke.getAttrs().colorShape());
        assertEquals(Color.RED, stroke.getAttrs().color().getColor());

        // The design size is taken from the draft so the rebuilt stroke is placed in the same
        // space; bounds equal to the touch-drawn path show the rebuild matches.
        view.setDesignSize(loaded.getWidth(), loaded.getHeight());
        DrawPath path = new DrawPath(view).tempBuilder(new ItemDoodleData(stroke));
        view.templateAddItem(path);
        assertEquals(2, view.getItemCount());
        assertEquals(((DrawPath) view.getAllItem().get(0)).getBounds(), path.getBounds());

        view.undo();
        assertEquals(1, view.getItemCount());
    }

    /** A sticker dragged and, in the same touch, scaled by a double-tap drag goes back to its place with one undo. */
    @Test
    public void dragAndQuickScaleUndoTogether() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        DrawView view = new DrawView(activity);
        root.addView(view, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        view.doodleInit(activity, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), false, Typeface.DEFAULT,
                new IDrawListener() {
                    @Override
                    public void onSaved(IDraw doodle, Bitmap bitmap, TemplateData template, Runnable callback) {
                    }

                    @Override
                    public void onReady(IDraw doodle) {
                    }
                }, null, null);
        // The listener is kept so the sticker can be selected directly, making the touches move it
        // instead of drawing.
        DrawOnTouchGestureListener listener = new DrawOnTouchGestureListener(view, null);
        view.setDefaultTouchDetector(new DrawTouchDetector(activity, listener));
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 400);
        shadowOf(Looper.getMainLooper()).idle();
        view.setPen(DrawPen.BITMAP);
        DrawBitmap sticker = new DrawBitmap(view, Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 50, 50).start();
        view.addItem(sticker);
        listener.setSelectedItem(sticker);

        // Sticker centre measured from its left edge at 50; the same value serves for y.
        float c = 50 + sticker.getBounds().width() / 2f;
        long t = SystemClock.uptimeMillis();
        // A tap, then a second down 100 ms after the first up, so the pair reads as a double tap
        // and the moves that follow stay in that one touch.
        touch(view, t, 0, MotionEvent.ACTION_DOWN, c, c);
        touch(view, t, 50, MotionEvent.ACTION_UP, c, c);
        touch(view, t, 150, MotionEvent.ACTION_DOWN, c, c);
        for (int k = 1; k <= 5; k++) {
            // Five moves 16 ms apart, 10 px right each, drag the sticker 50 px.
            touch(view, t, 150 + k * 16, MotionEvent.ACTION_MOVE, c + k * 10, c); // drag
        }
        for (int k = 1; k <= 5; k++) {
            // The same touch then moves 10 px down per step, which the quick-scale handling turns
            // into growth; the up ends it at 400 ms.
            touch(view, t, 250 + k * 16, MotionEvent.ACTION_MOVE, c + 50, c + k * 10); // quick scale
        }
        touch(view, t, 400, MotionEvent.ACTION_UP, c + 50, c + 50);
        assertTrue(sticker.getScale() > 1);

        view.undo();
        // The item is read back from the list after undo, and must sit at x 50 within half a pixel
        // with scale exactly 1.
        DrawBitmap undone = (DrawBitmap) view.getAllItem().get(0);
        assertEquals(50f, undone.getLocation().x, 0.5f);
        assertEquals(1f, undone.getScale(), 0f);
    }

    /**
     * Down time and event time come from start plus an offset, so the intervals between events are
     * fixed rather than taken from the clock.
     */
    private void touch(View view, long start, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(start, start + at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
