package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.photo.FreeCutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import me.zyq.picturelib.widget.ruler.HorizontalScaleScrollView;

/** Free cut: turning the ruler rotates the picture, and the next button hands back a new cropped file. */
public class FreeCutTest extends ScreenTest {

    @Test
    public void rotatesAndHandsBackTheCut() throws Exception {
        agree();
        File src = picture("free_cut_src.png", 200, 100);
        FreeCutActivity act = start(FreeCutActivity.class, intent(FreeCutActivity.class).putExtra("photoPath", "file://" + src.getPath()));
        ImageView image = act.findViewById(R.id.free_cut_image);
        // A 200 by 100 source gives a width twice the height once the screen has sized the view to
        // the picture.
        assertTrue("picture shown", waitFor(() -> image.getLayoutParams().width == image.getLayoutParams().height * 2, 10000));

        HorizontalScaleScrollView ruler = act.findViewById(R.id.free_cut_ruler);
        ruler.setCurScale(10); // the first turn after opening is taken back
        idle();
        assertEquals(0f, image.getRotation(), 0.01f);
        // The second turn of the same 10 is applied: the picture rotates 10 degrees and is also
        // enlarged.
        ruler.setCurScale(10);
        idle();
        assertEquals(10f, image.getRotation(), 0.01f);
        assertTrue(image.getScaleX() > 1f);

        shot(act, "free_cut"); // a frame is drawn, as on a device, which places the crop box
        click(R.id.title_right_image);
        assertTrue("finished", waitFor(act::isFinishing, 10000));
        ShadowActivity shadow = shadowOf(act);
        // Both the rotated and the untouched path finish with result code 1004.
        assertEquals(1004, shadow.getResultCode());
        String out = shadow.getResultIntent().getStringExtra("picture");
        assertNotNull(out);
        Bitmap cut;
        try (FileInputStream in = new FileInputStream(out)) {
            cut = BitmapFactory.decodeStream(in);
        }
        assertNotNull("cut saved", cut);
        assertTrue(cut.getWidth() > 0 && cut.getHeight() > 0);
    }

    /** Going on without turning the picture hands the picture back as it is. */
    @Test
    public void untouchedPictureHandedBack() throws Exception {
        agree();
        File src = picture("free_cut_plain.png", 200, 100);
        FreeCutActivity act = start(FreeCutActivity.class, intent(FreeCutActivity.class).putExtra("photoPath", "file://" + src.getPath()));
        ImageView image = act.findViewById(R.id.free_cut_image);
        assertTrue("picture shown", waitFor(() -> image.getLayoutParams().width == image.getLayoutParams().height * 2, 10000));

        shot(act, "free_cut_plain"); // a frame is drawn, as on a device, which places the crop box
        click(R.id.title_right_image);
        assertTrue("finished", waitFor(act::isFinishing, 10000));
        ShadowActivity shadow = shadowOf(act);
        assertEquals(1004, shadow.getResultCode());
        assertEquals(src.getPath(), shadow.getResultIntent().getStringExtra("picture"));
    }

    /**
     * Writes a w by h bitmap filled with red as a PNG named `name` in the app cache directory and
     * returns the file; a second call with the same name overwrites it. PNG is lossless, so the
     * quality argument 100 has no effect.
     */
    static File picture(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
