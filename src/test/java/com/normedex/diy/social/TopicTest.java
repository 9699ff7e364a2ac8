/*
 * One test checks that opening a topic lists only its own journals. An author posts one journal
 * under each of two topics, numbered 1 and 2. The test signs in through SPUtils and opens the
 * topic square. It then clicks the named topic's row inside the topic pager and starts the
 * recorded TopicDetailsActivity. Only the first journal may be listed there.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.TopicActivity;
import com.normedex.diy.mvp.ui.activity.TopicDetailsActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.TopicTestData;

/** The topic square lists the backend's topics; opening one lists the journals posted under it. */
public class TopicTest extends AppTest {

    @Test
    public void topicOpensItsJournals() throws Exception {
        // agree() runs before the seeding and the session writes.
        agree();
        JsonObject author = AccountTestData.user(server, "13700000831");
        // The last argument picks the topic, 1 here and 2 next.
        TopicTestData.topicJournal(server, author, "出发去海边", 1);
        TopicTestData.topicJournal(server, author, "今天吃什么", 2);
        JsonObject u = AccountTestData.signIn(server, "13700000832");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        // These three values make the session that the screens read.
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());

        Activity act = start(TopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class));

        // the topic in the list, not the tab of the same name above it
        View topics = act.findViewById(R.id.vp_topic_list);
        // rowIn returns a view only when the text sits under a RecyclerView row, and it skips
        // views that are not visible.
        assertTrue("topics listed", waitFor(() -> Rows.rowIn(topics, "今日份心情") != null, 10000));
        idleFor(1000);
        // The row is searched for again after 1000 ms and clicked.
        Rows.rowIn(topics, "今日份心情").performClick();
        idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = startRecorded(next);
        assertTrue("topic's journal listed", waitFor(() -> visibleTexts(details).contains("出发去海边"), 10000));
        // The journal posted under topic 2 must not be listed.
        assertTrue(!visibleTexts(details).contains("今天吃什么"));
    }
}
