/*
 * Checks the white-list screen for a member. The test registers one fake launcher app with
 * Robolectric's package manager, so the screen lists exactly one app. It then selects that app by
 * its icon and leaves with back. Afterwards the backend user record must hold a one-entry
 * white_list with that package name, and the screen must finish.
 */
package com.normedex.diy.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.WhiteListActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StudyTestUsers;

/** A member picks an installed app for the focus white list; leaving the page stores it on the backend. */
public class WhiteListTest extends AppTest {
    private static final String NOTES = "com.example.notes";

    @Test
    public void memberSavesWhiteList() {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000002", 0);
        SPUtils.getInstance().put("auth", auth);
        // user_vip_time is set to -1 for the member case this test covers; the value is used as
        // given.
        SPUtils.getInstance().put("user_vip_time", -1);
        installLauncherApp(NOTES, "Notes");

        WhiteListActivity act = start(WhiteListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WhiteListActivity.class));
        RecyclerView list = act.findViewById(R.id.app_list);
        // One listed item is the single fake launcher app registered above.
        assertTrue("apps listed", waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        settle();
        list.getChildAt(0).findViewById(R.id.iv_appIcon).performClick();
        // The list is stored on leaving, so going back is the only save step the test takes.
        act.onBackPressed();

        assertTrue("stored", waitFor(() -> {
            JsonObject u = StudyTestUsers.user(server, auth);
            return u.has("white_list") && u.getAsJsonArray("white_list").size() == 1;
        }, 10000));
        assertEquals(NOTES, StudyTestUsers.user(server, auth).getAsJsonArray("white_list").get(0).getAsString());
        assertTrue("page closed", waitFor(act::isFinishing, 5000));
    }

    /**
     * Registers pkg as an app answering the MAIN intent with the LAUNCHER category, under the
     * given label, with the shadow package manager.
     */
    private static void installLauncherApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        // The activity name is only pkg plus ".Main"; a resolve entry needs no real class behind
        // it.
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        // nonLocalizedLabel lets the label load without any resources from the fake app.
        info.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The entry is filed under this exact intent: action MAIN with the LAUNCHER category and
        // no data.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }
}
