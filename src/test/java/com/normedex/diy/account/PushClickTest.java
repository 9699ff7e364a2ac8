package com.normedex.diy.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.umeng.PushCActivity;

import org.junit.Test;

/** A push notification's click opens its landing screen, which stays open and shows its text. */
public class PushClickTest extends ScreenTest {

    @Test
    public void pushClickShowsLandingScreen() {
        PushCActivity act = start(PushCActivity.class, intent(PushCActivity.class).putExtra("key", "notice"));
        assertFalse(act.isFinishing());
        assertTrue(visibleTexts(act).contains(act.getString(R.string.text_activity_push)));
    }
}
