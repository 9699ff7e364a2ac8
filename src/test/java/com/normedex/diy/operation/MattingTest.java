/*
 * Covers the matting flow from photo to outlined result. The brush tests press the brush button
 * and dispatch a synthetic diagonal stroke of ten moves through the middle of the image view. The
 * first test saves the cut, follows the started outline screen, and checks the result code, the
 * returned file and the stored preference. The other tests call the image view directly: two
 * back-to-back extraction requests must both reach their callbacks, and a bitmap set after layout
 * must be drawn across the view's width. Source photos come from FreeCutTest.picture.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.MattingActivity;
import com.normedex.diy.mvp.ui.photo.MattingStrokeActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.MattingZoomImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Matting: a brushed area of the photo is cut out and handed to the outline step; its result comes back to the caller. */
public class MattingTest extends ScreenTest {

    @Test
    public void brushedAreaIsCutOut() throws Exception {
        agree();
        File src = FreeCutTest.picture("matting_src.png", 200, 200);
        MattingActivity act = start(MattingActivity.class,
                intent(MattingActivity.class).putExtra(MattingActivity.EXTRA_PHOTO, src.getPath()));
        click(R.id.bt_paint_brush);
        View image = act.findViewById(R.id.mattingView);
        View box = act.findViewById(R.id.rl_image_view_container);
        // Stroke coordinates are computed from the view's own size, which matches the photo area
        // only because the view fills its container.
        assertTrue("photo fills its container", image.getWidth() == box.getWidth() && image.getHeight() == box.getHeight());
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The stroke starts 30 px up and left of the centre and moves 6 px on each axis per step,
        // 20 ms apart, so ten moves reach 30 px down and right, where ACTION_UP lands at 300 ms.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 30, cy - 30, 0));
        for (int i = 1; i <= 10; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, cx - 30 + i * 6, cy - 30 + i * 6, 0));
        }
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, cx + 30, cy + 30, 0));
        idle();
        // A selected undo control is the visible sign that the stroke was recorded.
        assertTrue("undo offered", act.findViewById(R.id.tv_undo).isSelected());
        shot(act, "matting-brushed"); // the brushed screen draws

        click(R.id.bt_save_hand);
        // Saving finishes later, so the test waits for a start request by peeking, then takes it
        // with getNextStartedActivity.
        assertTrue("cut saved", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MattingStrokeActivity.class.getName(), next.getComponent().getClassName());
        String cut = next.getStringExtra("matting_picture");
        assertNotNull(cut);
        assertTrue(new File(cut).length() > 0);

        // the outline step saves the cut-out at its size (the brushed stroke spans 60 px), not as a thumbnail;
        // the matting screen returns that file and remembers it
        shot(startRecorded(next), "matting-stroke"); // the outline screen draws
        click(R.id.matting_stroke_save);
        // The outline step's result finishes the matting screen as well.
        assertTrue("outlined", waitFor(act::isFinishing, 10000));
        String outlined = shadowOf(act).getResultIntent().getStringExtra("matting_picture");
        assertTrue("outline keeps the cut-out's size", BitmapFactory.decodeFile(outlined).getWidth() > 30);
        assertEquals(1, shadowOf(act).getResultCode());
        // The returned path is also stored under the same key in the matting_local_data
        // preferences file.
        assertEquals(outlined, SPUtils.getInstance("matting_local_data").getString("matting_local_data"));
    }

    @Test
    public void eachCutOutRequestIsAnswered() throws Exception {
        agree();
        File src = FreeCutTest.picture("matting_twice.png", 200, 200);
        MattingActivity act = start(MattingActivity.class,
                intent(MattingActivity.class).putExtra(MattingActivity.EXTRA_PHOTO, src.getPath()));
        click(R.id.bt_paint_brush);
        MattingZoomImageView image = act.findViewById(R.id.mattingView);
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx - 30, cy - 30, 0));
        for (int i = 1; i <= 10; i++) {
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, cx - 30 + i * 6, cy - 30 + i * 6, 0));
        }
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, cx + 30, cy + 30, 0));
        // An array holds the results because lambdas can only capture effectively final locals.
        Bitmap[] cut = new Bitmap[2];
        // The second request is issued before the first can answer, and both callbacks must still
        // be reached.
        image.extractMatting(b -> cut[0] = b);
        image.extractMatting(b -> cut[1] = b);
        assertTrue("both cut-outs answered", waitFor(() -> cut[0] != null && cut[1] != null, 10000));
    }

    @Test
    public void pictureSetAfterLayoutFitsTheView() throws Exception {
        agree();
        File src = FreeCutTest.picture("matting_reset.png", 200, 200);
        MattingActivity act = start(MattingActivity.class,
                intent(MattingActivity.class).putExtra(MattingActivity.EXTRA_PHOTO, src.getPath()));
        MattingZoomImageView image = act.findViewById(R.id.mattingView);
        Bitmap wide = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        image.setBitmap(wide);
        // Draws the view into an offscreen bitmap of its own size so its pixels can be read.
        Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(screen));
        // A 100 by 50 picture fitted across the view leaves blue 3 px from the right edge at mid
        // height.
        assertTrue("spans the width", Color.blue(screen.getPixel(image.getWidth() - 3, image.getHeight() / 2)) > 100);
    }
}
