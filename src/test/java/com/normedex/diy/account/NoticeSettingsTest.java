package com.normedex.diy.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.SetNSettingsActivity;

import org.junit.Test;

/**
 * Turning off the official mail notice is switched on the backend and shown off; the other switches
 * stay on. A setting the backend holds (changed elsewhere) is shown over the phone's stored one.
 */
public class NoticeSettingsTest extends ScreenTest {

    @Test
    public void switchOffMailNotice() {
        JsonObject me = signIn("13700000006");
        SetNSettingsActivity act = start(SetNSettingsActivity.class, intent(SetNSettingsActivity.class));
        View mail = act.findViewById(R.id.official_mail_btn);
        assertTrue(mail.isSelected());

        click(R.id.official_mail_btn);
        assertTrue("switched", waitFor(() -> !mail.isSelected(), 10000));
        assertTrue(me.has("off_email_notice"));
        assertFalse(me.has("off_relation_notice"));
        assertTrue(act.findViewById(R.id.relationship_bind_btn).isSelected());
    }

    @Test
    public void showsTheBackendsSettings() {
        JsonObject me = signIn("13700000007");
        me.addProperty("off_fans_notice", 1);
        SetNSettingsActivity act = start(SetNSettingsActivity.class, intent(SetNSettingsActivity.class));
        assertTrue("fans notice shown off", waitFor(() -> !act.findViewById(R.id.add_fans_btn).isSelected(), 10000));
        assertTrue(act.findViewById(R.id.comment_at_btn).isSelected());
    }
}
