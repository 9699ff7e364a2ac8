/*
 * Drives the brush screen's canvas with synthetic touch strokes and checks each stroke's paint
 * attributes, the item count through undo and redo, and the event posted on save. A shared
 * Receiver collects the set_brush_image events. open() registers it and signs in before starting
 * the screen, and dropReceiver() unregisters it and empties BitmapPool after every test.
 */
package com.normedex.diy.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BrushActivity;
import com.normedex.diy.utils.BitmapPool;
import com.rallatec.draw.DrawColor;
import com.rallatec.draw.DrawColorShape;
import com.rallatec.draw.DrawView;
import com.rallatec.draw.core.IDrawItem;
import com.rallatec.draw.entity.BrushData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The brush screen, opened as its launch() opens it: colour, texture and eraser strokes on a photo, undo and redo,
 * and saving the strokes as an image handed over with the set_brush_image event.
 */
public class BrushTest extends JournalScreens {
    /** Receives the screen's result, as the editor would. */
    public static class Receiver {
        /**
         * One entry per set_brush_image event, so the tests can assert that exactly one result was
         * posted.
         */
        final List<BrushData> got = new ArrayList<>();

        @Subscriber(tag = "set_brush_image")
        public void onBrush(BrushData data) {
            got.add(data);
        }
    }

    /**
     * A new receiver comes with each test instance; it is registered in open() and unregistered in
     * dropReceiver().
     */
    private final Receiver receiver = new Receiver();

    @After
    public void dropReceiver() {
        // Unregistering keeps this test's receiver from collecting events in later tests, and
        // clearing the pool drops any background photo a test added.
        EventBus.getDefault().unregister(receiver);
        BitmapPool.clearAll();
    }

    /**
     * The receiver is registered before the screen starts, so no event posted during its life is
     * missed. The empty brush list and empty path open the screen with no prior strokes, and
     * position and the VIP flag come from the test.
     */
    private BrushActivity open(int position, boolean vip) {
        signIn("13700001401");
        EventBus.getDefault().register(receiver);
        return start(BrushActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrushActivity.class)
                .putExtra("brushList", new ArrayList<>()).putExtra("position", position).putExtra("path", "")
                .putExtra("isVip", vip).putExtra("type", "line"));
    }

    /**
     * The DrawView is not a layout view; it is taken as the first child of the
     * edit_brush_container.
     */
    private static DrawView canvas(BrushActivity act) {
        return (DrawView) ((ViewGroup) act.findViewById(R.id.edit_brush_container)).getChildAt(0);
    }

    /**
     * Sends one down, eight moves 16 ms apart stepping by (10, 6), and an up at (+80, +48), the
     * same point as the last move. From (40, 60) the stroke ends at (120, 108). idle() lets the
     * view commit the item, so the last item in the list is this stroke.
     */
    private static IDrawItem stroke(DrawView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 8; k++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 16, MotionEvent.ACTION_MOVE, x + k * 10, y + k * 6, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + 80, y + 48, 0));
        idle();
        List<IDrawItem> items = view.getAllItem();
        return items.get(items.size() - 1);
    }

    @Test
    public void drawsWithEachBrushKindOnAPhoto() {
        // The 180×240 photo yields a canvas asserted at 360 wide and a bitmap 480 high, twice the
        // photo in each direction.
        Bitmap photo = Bitmap.createBitmap(180, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        // The background photo reaches the screen through BitmapPool under this key, not through
        // the intent.
        BitmapPool.addBitmap("BRUSH_BG_BITMAP", photo);
        BrushActivity act = open(5, false);
        DrawView view = canvas(act);
        assertEquals(360, view.getWidth());
        assertEquals(480, view.getBitmap().getHeight());

        IDrawItem wavy = stroke(view, 40, 60);
        assertEquals(DrawColorShape.WAVY, wavy.getPaintAttrs().colorShape());
        assertEquals(DrawColor.Type.COLOR, wavy.getPaintAttrs().color().getType());
        // The delta of 0 demands exactly 20.
        assertEquals("a colour brush opens at its size", 20f, wavy.getPaintAttrs().size(), 0f);

        // a texture brush from the picker: the first brush of the first label the backend lists
        click(R.id.btn_choose);
        tapRow(R.id.rv_select_type, 1);
        // the label's six brushes come in their own answer, in place of the line icons
        assertTrue("label's brushes", waitFor(() -> count(R.id.rv_select_view) == 6, 10000));
        tapRow(R.id.rv_select_view, 0);
        // Choosing a texture brush is asynchronous, so the wait polls the canvas's current paint
        // until its colour type becomes BITMAP.
        assertTrue("texture brush", waitFor(() -> view.getPaintAttrs().color().getType() == DrawColor.Type.BITMAP, 10000));
        IDrawItem texture = stroke(view, 40, 200);
        assertEquals(DrawColor.Type.BITMAP, texture.getPaintAttrs().color().getType());
        assertTrue(texture.getPaintAttrs().getPathUrl().endsWith(".png"));

        click(R.id.btn_eraser);
        IDrawItem eraser = stroke(view, 60, 80);
        assertEquals(DrawColorShape.ERASER, eraser.getPaintAttrs().colorShape());
        // The eraser stroke counts as an item too: colour, texture and eraser make 3.
        assertEquals(3, view.getItemCount());
    }

    @Test
    public void undoAndRedo() {
        BrushActivity act = open(0, false);
        DrawView view = canvas(act);
        stroke(view, 40, 60);
        stroke(view, 40, 200);
        // After two strokes, undo leaves 1, and a selected redo button marks a stroke that can be
        // restored.
        click(R.id.bt_undo);
        assertEquals(1, view.getItemCount());
        assertTrue(find(R.id.bt_redo).isSelected());
        click(R.id.bt_redo);
        assertEquals(2, view.getItemCount());
        // With nothing left to redo, redo is unselected while undo stays selected.
        assertFalse(find(R.id.bt_redo).isSelected());
        assertTrue(find(R.id.bt_undo).isSelected());
    }

    @Test
    public void savesTheStrokesAsAnImage() {
        // VIP is opened true so the test can check that the flag is carried into the posted
        // BrushData.
        BrushActivity act = open(1, true);
        DrawView view = canvas(act);
        stroke(view, 100, 100);
        click(R.id.bt_save_brush);
        assertTrue("result posted", waitFor(() -> receiver.got.size() == 1, 10000));
        BrushData data = receiver.got.get(0);
        assertTrue(data.isVip());
        Bitmap saved = BitmapFactory.decodeFile(data.getPath());
        // the strokes alone, cut to their bounds, not the page
        assertEquals(saved.getWidth(), (int) data.getX());
        assertEquals(saved.getHeight(), (int) data.getY());
        // The stroke runs from (100, 100) to (180, 148), about 80×48 plus the brush width, which
        // is well under half of the 360-wide canvas.
        assertTrue(data.getX() < view.getWidth() / 2f && data.getY() < view.getHeight() / 2f);
        // The stroke runs down and right from its top-left, so the bottom-left corner of its
        // bounds holds no paint, and a transparent pixel there shows the page was not copied.
        assertEquals(0, Color.alpha(saved.getPixel(0, saved.getHeight() - 1)));
        // Gives the screen time to finish after posting its result.
        idleFor(100);
        assertTrue(act.isFinishing());
    }

    @Test
    public void eraserStrokesAloneSaveNothing() {
        BrushActivity act = open(0, false);
        DrawView view = canvas(act);
        click(R.id.btn_eraser);
        stroke(view, 100, 100);
        click(R.id.bt_save_brush);
        // No wait is needed here: saving eraser strokes alone posts at once, with a null path and
        // no image.
        assertEquals(1, receiver.got.size());
        assertNull(receiver.got.get(0).getPath());
        assertTrue(act.isFinishing());
    }
}
