/*
 * Drives the avatar screen's picture flow under Robolectric and checks where its pendant button
 * leads. The first test takes the intent the screen started for a result and answers it by hand
 * with a picked photo. It then runs the clip screen that this starts and relays the clip screen's
 * result back in the same way. The second test starts the clip screen directly. The third only
 * reads the next started intent.
 */
package com.normedex.diy.dress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.ChangeAvatarCorrelationActivity;
import com.normedex.diy.mvp.ui.activity.HeadPendantMallActivity;
import com.normedex.diy.mvp.ui.photo.PhotoClipActivity;
import com.normedex.diy.mvp.ui.photo.PhotoPickerActivity;

import me.zyq.picturelib.utils.PermissionsConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** Changing the avatar: a photo picked with the app's picker is clipped and handed back; the pendant mall opens from here. */
public class ChangeAvatarTest extends DressScreenTest {

    @Test
    public void pickedPhotoIsClippedAndHandedBack() throws Exception {
        signIn("13700002131");
        // The permissions are granted before the tap, because the next assertion expects the
        // picker to be the very next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsConstant.PERMISSIONS_EXTERNAL);
        ChangeAvatarCorrelationActivity act = start(ChangeAvatarCorrelationActivity.class, intent(ChangeAvatarCorrelationActivity.class));
        click(R.id.image_change_head);
        ShadowActivity shadow = shadowOf(act);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The result carries a file path, so a real 300 by 300 PNG is written to the cache
        // directory for the clip screen to load.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar_src.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The reply copies the shape of the picker's own result: a list of paths under
        // SELECTED_PHOTOS, here holding just the one file written above.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Receiving the picked photo makes the avatar screen start the clip screen for a result
        // with request code 1004, which is read back here.
        ShadowActivity.IntentForResult clipStart = shadow.getNextStartedActivityForResult();
        assertEquals(1004, clipStart.requestCode);
        // The clip screen is launched from the captured intent, so it receives the photo path that
        // the avatar screen put into it.
        PhotoClipActivity clip = (PhotoClipActivity) startRecorded(clipStart.intent);
        // the crop frame is measured when the screen is drawn
        shot(clip, "avatar_clip");
        click(R.id.title_right_image);
        // Clipping ends by finishing the clip screen, so the test waits for isFinishing before
        // reading the screen's result.
        assertTrue("clipped", waitFor(clip::isFinishing, 10000));
        // Shadows do not carry results between activities, so the clip screen's result code and
        // intent are passed to the avatar screen by hand.
        shadow.receiveResult(clipStart.intent, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        // The avatar screen then sets its own result, again 1004, and its picture extra must name
        // a file that exists.
        assertEquals(1004, shadow.getResultCode());
        assertTrue(new File(shadow.getResultIntent().getStringExtra("picture")).isFile());
    }

    @Test
    public void shapeClipWithNoShapeChosenHandsBackThePhoto() throws Exception {
        agree();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shape_src.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The title extra is the one used for shape clipping, and no shape is passed. Confirming
        // must still return code 1004 and an existing file.
        PhotoClipActivity clip = start(PhotoClipActivity.class, intent(PhotoClipActivity.class)
                .putExtra("mTitle", "剪形状").putExtra("photoPath", photo.getPath()));
        click(R.id.title_right_image);
        assertTrue("closed", waitFor(clip::isFinishing, 10000));
        assertEquals(1004, shadowOf(clip).getResultCode());
        assertTrue(new File(shadowOf(clip).getResultIntent().getStringExtra("picture")).isFile());
    }

    @Test
    public void pendantButtonOpensTheMall() {
        signIn("13700002132");
        ChangeAvatarCorrelationActivity act = start(ChangeAvatarCorrelationActivity.class, intent(ChangeAvatarCorrelationActivity.class));
        click(R.id.image_change_pendant);
        // The pendant button uses a plain start rather than a start for a result, so the intent is
        // read with getNextStartedActivity.
        assertEquals(HeadPendantMallActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
