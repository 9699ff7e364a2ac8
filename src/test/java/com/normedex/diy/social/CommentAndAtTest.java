/*
 * Signs a user in, has the backend record another user's comment on that user's own journal, then
 * opens the comments-and-@ screen. The comment must show as a row, and clicking it must start
 * CommentDetailsActivity, which is read from the recorded intent instead of by opening the screen.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.mvp.ui.activity.CommentAndAtActivity;
import com.normedex.diy.mvp.ui.activity.CommentDetailsActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.TopicTestData;

/** A comment on the user's journal shows under "comments and @"; its row opens the comment. */
public class CommentAndAtTest extends AppTest {

    @Test
    public void commentOnMyJournalIsListed() {
        agree();
        JsonObject u = AccountTestData.signIn(server, "13700000851");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());
        // The journal belongs to the signed-in user, since only comments on one's own journals are
        // listed here.
        JsonObject journal = OperationTestData.journal(server, u, "我的周末");
        JsonObject other = AccountTestData.user(server, "13700000852");
        // commentNoticed stores the comment from the other user together with the notice that this
        // screen lists.
        TopicTestData.commentNoticed(server, journal, other, "周末过得真充实");

        Activity act = start(CommentAndAtActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentAndAtActivity.class));
        assertTrue("comment listed", waitFor(() -> Rows.row("周末过得真充实") != null, 10000));
        // idleFor(1000) lets time pass before the click, after the row has shown.
        idleFor(1000);
        Rows.row("周末过得真充实").performClick();
        idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
