/*
 * Opens the privacy rights screen and taps the storage row. It checks that the recorded intent
 * opens the system app-details settings for this app's own package.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.PrivacyRightsActivity;

import org.junit.Test;

/** Tapping the storage permission row opens the system's settings page of this app. */
public class PrivacyRightsTest extends ScreenTest {

    @Test
    public void opensAppSettings() {
        agree();
        PrivacyRightsActivity act = start(PrivacyRightsActivity.class, intent(PrivacyRightsActivity.class));
        click(R.id.storage_layout);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The target app is given as a package: URI built from the activity's own package name.
        assertEquals("package:" + act.getPackageName(), next.getData().toString());
    }
}
