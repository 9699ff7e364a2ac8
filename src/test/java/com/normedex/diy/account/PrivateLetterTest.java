/*
 * Opens the private letter setting, which starts with the all-users option selected. It taps the
 * followed-users option and waits for that option to show as selected, then checks that the other
 * is cleared and that the backend's chat_type is 1.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.SetPrivateLetterActivity;

import org.junit.Test;

/** Choosing "followed users only" for private letters is saved on the backend and shown as the selected option. */
public class PrivateLetterTest extends ScreenTest {

    @Test
    public void onlyFollowedUsersMayWrite() {
        JsonObject me = signIn("13700000004");
        SetPrivateLetterActivity act = start(SetPrivateLetterActivity.class, intent(SetPrivateLetterActivity.class));
        View all = act.findViewById(R.id.set_private_letter_all);
        View follow = act.findViewById(R.id.set_private_letter_follow);
        assertTrue(all.isSelected());

        click(R.id.set_private_letter_follow);
        // Selection follows the save, so it is polled rather than read right after the click.
        assertTrue("saved", waitFor(follow::isSelected, 10000));
        assertFalse(all.isSelected());
        // The backend stores the followed-users choice as chat_type 1.
        assertEquals(1, me.get("chat_type").getAsInt());
    }
}
