/*
 * Fills in the feedback form with the bug label, a description and a WeChat contact. A contact
 * that starts with a digit must be refused on screen with nothing sent. Fixing only the contact
 * then stores one feedback row whose fields are checked, and the screen closes.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.AccountTestData;

/** A feedback with a bad WeChat id is refused on screen; a good one reaches the backend and closes the screen. */
public class FeedBackTest extends ScreenTest {

    @Test
    public void submitFeedback() {
        signIn("13700000001");
        FeedBackActivity act = start(FeedBackActivity.class, intent(FeedBackActivity.class));
        click(R.id.feed_back_label_bug);
        type(R.id.feed_back_content, "保存手帐时闪退了");
        click(R.id.feed_back_type_wx);
        // This id starts with a digit; the accepted one later starts with a letter.
        type(R.id.feed_back_contact_way, "1abc");
        click(R.id.feed_back_submit);
        assertEquals("请输入正确的微信号", ShadowToast.getTextOfLatestToast());
        // Letting pending work run means an empty table shows that no request was sent, not just
        // that one has not arrived yet.
        settle();
        assertTrue(AccountTestData.rows(server, "feedback").isEmpty());

        // The label, description and contact type stay as set; only the contact text is replaced.
        type(R.id.feed_back_contact_way, "wx_user01");
        click(R.id.feed_back_submit);
        assertTrue("stored", waitFor(() -> !AccountTestData.rows(server, "feedback").isEmpty(), 10000));
        List<JsonObject> rows = AccountTestData.rows(server, "feedback");
        JsonObject f = rows.get(0);
        assertEquals("保存手帐时闪退了", f.get("desc").getAsString());
        // The bug label and the WeChat contact type are stored as their display texts, not as
        // codes.
        assertEquals("出错", f.get("label").getAsString());
        assertEquals("微信", f.get("contact_type").getAsString());
        assertEquals("wx_user01", f.get("contact_way").getAsString());
        assertTrue("closed", waitFor(act::isFinishing, 5000));
    }
}
