/*
 * Holds three separate screen checks that share only the ScreenTest setup. The first sizes the
 * preview screen from a picture served by the test backend. The second has the outline screen save
 * a cut-out and announce the file on the EventBus. The third has the take-picture screen cut a
 * picture and open its share panel. The `saved` field links the subscriber to the outline test and
 * is filled only while that test has this instance registered.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.PreViewActivity;
import com.normedex.diy.mvp.ui.photo.MattingStrokeActivity;
import com.normedex.diy.mvp.ui.photo.TakePictureActivity;
import com.normedex.diy.utils.DensityUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import backend.OperationTestData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** The preview and the outline tool for cut-out pictures. */
public class PhotoToolsTest extends ScreenTest {

    @Test
    public void previewFitsThePictureToTheScreenHeight() throws Exception {
        agree();
        File src = FreeCutTest.picture("preview_src.png", 100, 50);
        // The PNG bytes are served by the test backend, and the returned url is what the preview
        // screen is given.
        String url = OperationTestData.file(server, "preview.png", java.nio.file.Files.readAllBytes(src.toPath()));
        PreViewActivity act = start(PreViewActivity.class, intent(PreViewActivity.class).putExtra("preViewImage", url));
        ImageView image = act.findViewById(R.id.iv_screen);
        int screenWidth = DensityUtils.getScreenWidth(act);
        assertTrue("picture shown", waitFor(() -> image.getLayoutParams().height == screenWidth, 10000));
        // For a 100 by 50 picture, the view's height is set to the screen width and its width to
        // twice that; on a screen 320 px wide the view is 640 wide and 320 tall.
        assertEquals(2 * screenWidth, image.getLayoutParams().width);
    }

    /**
     * The path posted under the matting_stroke_save tag; it stays null until the outline screen
     * has saved.
     */
    private String saved;

    @Subscriber(tag = "matting_stroke_save")
    public void onStrokeSaved(String path) {
        saved = path;
    }

    @Test
    public void outlinedCutOutIsSaved() throws Exception {
        agree();
        Bitmap cutOut = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so only the 60 by 60 blue square from
        // 30 to 89 is opaque, as in a cut-out.
        for (int x = 30; x < 90; x++) for (int y = 30; y < 90; y++) cutOut.setPixel(x, y, Color.BLUE);
        File src = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stroke_src.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            cutOut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering before the screen starts means the save event cannot be posted before there
        // is a subscriber.
        EventBus.getDefault().register(this);
        try {
            MattingStrokeActivity act = start(MattingStrokeActivity.class,
                    intent(MattingStrokeActivity.class).putExtra("matting_picture", src.getPath()));
            shot(act, "matting_stroke");
            click(R.id.matting_stroke_save);
            assertTrue("saved", waitFor(() -> saved != null, 10000));
            assertTrue(act.isFinishing());
            Bitmap result;
            try (FileInputStream in = new FileInputStream(saved)) {
                result = BitmapFactory.decodeStream(in);
            }
            assertNotNull(result);
            assertTrue(result.getWidth() > 0);
        } finally {
            // Unregistering in finally keeps this instance from receiving events in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void takenPictureIsCutAndOfferedForSharing() throws Exception {
        agree();
        File src = FreeCutTest.picture("take_src.png", 120, 160);
        TakePictureActivity act = start(TakePictureActivity.class,
                intent(TakePictureActivity.class).putExtra("takePic", "file://" + src.getPath()));
        shot(act, "take_picture");
        click(R.id.take_picture_btn_iv);
        ImageView cut = act.findViewById(R.id.take_pic_image);
        assertNotNull("cut shown", cut.getDrawable());
        // Two seconds pass before the share panel is looked up.
        idleFor(2000);
        assertNotNull("share panel", find(R.id.share_pic_btn));
        click(R.id.share_wechat_btn);
        // the picture is captured for sharing; with no WeChat on the device the app says so
        assertEquals("您手机未安装微信，请安装后再尝试", ShadowToast.getTextOfLatestToast());
    }
}
