/*
 * Runs the collection screen against the backend for a signed-in user who collected some journals.
 * The sign-in is written straight into SPUtils before the screen starts. The first test seeds an
 * uncollected journal to show that only collected ones are listed, and that a row's click targets
 * WorldDetailsActivity with the journal id. The second collects a journal after the list has
 * loaded and uses the pull-down refresh to show that it appears.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.mvp.ui.activity.CollectionActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.recycler.BSRecyclerViewLayout;
import com.normedex.diy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.TopicTestData;

/** The collection screen lists the journals the user collected; a row opens the journal. */
public class CollectionTest extends AppTest {

    @Test
    public void collectedJournalOpens() {
        // agree() must run before the app screens start.
        agree();
        JsonObject author = AccountTestData.user(server, "13700000841");
        JsonObject journal = OperationTestData.journal(server, author, "秋天的树叶");
        // This journal is never collected and must stay out of the list.
        OperationTestData.journal(server, author, "没收藏的");
        JsonObject u = AccountTestData.signIn(server, "13700000842");
        // The auth token, login flag and user id in SPUtils are what the app reads as the
        // signed-in user.
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());
        TopicTestData.collect(server, u, journal);

        Activity act = start(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        assertTrue("collection listed", waitFor(() -> Rows.row("秋天的树叶") != null, 10000));
        // This runs only after the collected row appears, so the list has loaded and the
        // uncollected row is truly absent.
        assertTrue(Rows.row("没收藏的") == null);
        // idleFor(1000) lets time pass before the click, after the list has settled.
        idleFor(1000);
        Rows.row("秋天的树叶").performClick();
        idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(WorldDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The journal id travels in the "journal" extra, and 0 is only the default if it is
        // missing.
        assertEquals(journal.get("id").getAsInt(), next.getIntExtra("journal", 0));
    }

    /** Pulling the list down reloads it from the first page, so a journal collected since then shows. */
    @Test
    public void refreshShowsNewCollection() {
        agree();
        JsonObject author = AccountTestData.user(server, "13700000843");
        JsonObject first = OperationTestData.journal(server, author, "春天的花");
        JsonObject later = OperationTestData.journal(server, author, "冬天的雪");
        JsonObject u = AccountTestData.signIn(server, "13700000844");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());
        TopicTestData.collect(server, u, first);

        start(CollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class));
        assertTrue("collection listed", waitFor(() -> Rows.row("春天的花") != null, 10000));
        // Collected after the first load, so only a reload can show it.
        TopicTestData.collect(server, u, later);
        BSRecyclerViewLayout list = find(R.id.rv_list_view);
        // autoRefresh() triggers the same reload as a pull-down gesture.
        list.getSmartRefreshLayout().autoRefresh();
        assertTrue("new collection listed", waitFor(() -> Rows.row("冬天的雪") != null, 10000));
        // Two items in the adapter means the reload started from the first page and replaced the
        // list rather than appending a duplicate.
        assertEquals(2, list.getAdapter().getData().size());
    }
}
