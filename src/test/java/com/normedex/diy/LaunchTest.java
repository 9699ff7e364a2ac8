/*
 * Checks that the launcher entry resolves to LaunchActivity and that its consent popup leads to
 * MainActivity either way. launch sets up each test: it confirms the application is BaseApp,
 * grants the phone-state permission, starts the launch screen through the real launcher intent and
 * requires the accept button to be shown. The tests then accept or decline and check the
 * "FirstAPP" flags, the next started activity and that the launch screen is finishing.
 */
package com.normedex.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.normedex.diy.base.BaseApp;
import com.normedex.diy.mvp.ui.activity.LaunchActivity;
import com.normedex.diy.mvp.ui.activity.MainActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher entry and asks for consent before the main screen. */
public class LaunchTest extends AppTest {

    private LaunchActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        // The base setup grants only the network permissions, so this one is added before the
        // screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        LaunchActivity activity = start(LaunchActivity.class, intent);
        // find only returns views that are shown in some window, so a hidden popup fails here too.
        assertNotNull("agreement popup not shown", find(R.id.popup_launch_yes));
        return activity;
    }

    @Test
    public void acceptingStoresConsentAndOpensMain() {
        LaunchActivity activity = launch();
        click(R.id.popup_launch_yes);
        assertTrue(SPUtils.getInstance("FirstAPP").getBoolean("first_open_app"));
        assertTrue(SPUtils.getInstance("FirstAPP").getBoolean("isAgree"));
        // the main screen opens once the permission is granted and the 3 s delay has run
        idleFor(3000);
        assertTrue(SPUtils.getInstance("FirstAPP").getBoolean("is_permissions"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The popup must also be gone once the screen finishes.
        assertNull("agreement popup still shown", find(R.id.popup_launch_yes));
    }

    @Test
    public void decliningOpensMainWithoutConsent() {
        LaunchActivity activity = launch();
        click(R.id.popup_launch_no);
        // The default is true, so this passes only if false was actually stored, not when the key
        // is absent.
        assertFalse(SPUtils.getInstance("FirstAPP").getBoolean("isAgree", true));
        assertFalse(SPUtils.getInstance("FirstAPP").getBoolean("first_open_app"));
        // Declining does not block the app: the main screen still opens.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
