/*
 * Three tests open NoticeActivity through an explicit intent on the application. The "type" extra
 * picks the list: 1 for system notices, 2 for app messages, and none for the hub. The app-message
 * test seeds a notice of type 2 and checks that the system notice text is absent. The hub test
 * reads the recorded intent instead of starting the mail box.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;
import com.normedex.diy.mvp.ui.activity.UserMailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;

/**
 * The notice hub leads to the mail box; the system notices list shows the user's notices from the backend, the app
 * messages list only the app's messages.
 */
public class NoticeTest extends AppTest {

    @Test
    public void systemNoticesAreListed() {
        signIn("13700000821");
        Activity act = start(NoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)
                .putExtra("type", 1));
        // Nothing is seeded in this test, so the notice must come with the signed-in account.
        assertTrue("welcome notice listed", waitFor(() -> visibleTexts(act).contains("欢迎加入"), 10000));
    }

    @Test
    public void appMessagesAreListedApart() {
        JsonObject me = signIn("13700000823");
        // The notice is stored with type 2, the same value this screen is opened with.
        AccountTestData.notice(server, me, 2, "新版本上线啦");
        Activity act = start(NoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)
                .putExtra("type", 2));
        assertTrue("app message listed", waitFor(() -> visibleTexts(act).contains("新版本上线啦"), 10000));
        // The absence is checked without a wait, because the list has already loaded.
        assertFalse(visibleTexts(act).contains("欢迎加入"));
    }

    @Test
    public void hubOpensMailBox() {
        signIn("13700000822");
        Activity act = start(NoticeActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class));
        click(R.id.cl_notice_mail);
        // The tap only records the intent, so the test checks the target class name and goes no
        // further.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(UserMailActivity.class.getName(), next.getComponent().getClassName());
    }
}
