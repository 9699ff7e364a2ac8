/*
 * Each test seeds accounts, a journal and sometimes comments and replies on the test backend,
 * opens the details screen for that journal, then acts on it and waits for the backend's rows or
 * the screen's views to change.
 */
package com.normedex.diy.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;
import com.normedex.diy.utils.SPUtils;
import com.normedex.diy.widget.ReplyView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.WorldTestData;

/**
 * A journal's details load from the backend, with its author's level badge; liking it and commenting on it are stored
 * there; my own avatar there opens my own page.
 */
public class WorldDetailsTest extends AppTest {

    /**
     * The screen takes only the journal id; the wait on the title means the backend's journal has
     * loaded, so every journal these tests open is titled 夏日手帐.
     */
    private WorldDetailsActivity open(JsonObject journal) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldDetailsActivity.class)
                .putExtra("journal", journal.get("id").getAsInt());
        WorldDetailsActivity act = start(WorldDetailsActivity.class, intent);
        TextView name = act.findViewById(R.id.item_hand_name);
        assertTrue("journal shown", waitFor(() -> "夏日手帐".equals(name.getText().toString()), 10000));
        return act;
    }

    @Test
    public void likeIsStored() {
        JsonObject author = AccountTestData.user(server, "13700000501");
        JsonObject journal = OperationTestData.journal(server, author, "夏日手帐");
        JsonObject me = signIn("13700000502");
        WorldDetailsActivity act = open(journal);
        // The badge image sits inside the level view; the wait ends once its drawable is a
        // BitmapDrawable, after the level image has loaded.
        ImageView badge = act.findViewById(R.id.level).findViewById(R.id.bg_image);
        assertTrue("author's level badge", waitFor(() -> badge.getDrawable() instanceof BitmapDrawable, 10000));

        click(R.id.world_detail_agree);
        // The like is matched by the signed-in user's id, taken from the backend's sign-in answer.
        assertTrue("like stored", waitFor(() -> AccountTestData.rows(server, "likes").stream()
                .anyMatch(l -> l.get("user").getAsInt() == me.get("user").getAsInt()), 10000));
        assertTrue("shown liked", waitFor(() -> act.findViewById(R.id.world_detail_agree).isSelected(), 10000));
    }

    @Test
    public void myAvatarOpensMyOwnPage() throws Exception {
        JsonObject me = signIn("13700000505");
        // My id_num is stored under user_ids before the screen opens; with it set, the test
        // expects the journal to be treated as mine: no follow button, and no block entry on the
        // page the avatar opens.
        SPUtils.getInstance().put("user_ids", me.get("id_num").getAsInt());
        WorldDetailsActivity act = open(OperationTestData.journal(server, me, "夏日手帐"));
        assertEquals("no follow button on my own journal", View.GONE, act.findViewById(R.id.user_focus).getVisibility());
        click(R.id.world_detail_head);
        Activity page = startRecorded(shadowOf(act).getNextStartedActivity());
        assertTrue("my page", page instanceof UserHomePageActivity);
        settle();
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertTrue("no block entry", page.findViewById(R.id.title_black_list).getVisibility() != View.VISIBLE);
    }

    @Test
    public void deletedReplyLeavesTheOtherShown() {
        JsonObject me = signIn("13700000506");
        JsonObject other = AccountTestData.user(server, "13700000507");
        JsonObject journal = OperationTestData.journal(server, me, "夏日手帐");
        JsonObject comment = WorldTestData.comment(server, journal, other, "好看");
        JsonObject first = WorldTestData.reply(server, comment, other, "回复一");
        WorldTestData.reply(server, comment, other, "回复二");
        WorldTestData.reply(server, comment, other, "回复三");
        WorldDetailsActivity act = open(journal);
        // The count line shows once all three replies have loaded.
        assertTrue("replies shown", waitFor(() -> visibleTexts(act).contains("共3条回复"), 10000));

        // the journal's author deletes the first shown reply
        RecyclerView list = act.findViewById(R.id.rv_list_view);
        // The first row is the single comment; its ReplyView's first child is the first reply
        // shown.
        ReplyView replies = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_reply);
        replies.getChildAt(0).performLongClick();
        // The long press opens a popup; the looper is run so it is in place before its delete
        // button and then the confirm button are clicked.
        idle();
        click(R.id.popup_del_btn);
        click(R.id.popup_right_bt);
        assertTrue("reply deleted", waitFor(() -> AccountTestData.rows(server, "comments").stream()
                .noneMatch(c -> c.get("id").getAsInt() == first.get("id").getAsInt()), 10000));
        settle();
        // Matched by ending because the row text has more in front of the reply.
        assertTrue("other reply shown", visibleTexts(act).stream().anyMatch(t -> t.endsWith("回复二")));
    }

    @Test
    public void commentIsPostedAndListed() {
        JsonObject author = AccountTestData.user(server, "13700000503");
        JsonObject journal = OperationTestData.journal(server, author, "夏日手帐");
        signIn("13700000504");
        // Set before the screen opens so the flag is already stored when the comment input is
        // used.
        SPUtils.getInstance("comment_sp").put("comment_specifications", true);
        WorldDetailsActivity act = open(journal);

        click(R.id.world_detail_comment);
        type(R.id.input_comment, "好看的手帐");
        click(R.id.input_send);
        assertTrue("comment stored", waitFor(() -> AccountTestData.rows(server, "comments").stream()
                .anyMatch(c -> "好看的手帐".equals(c.get("content").getAsString())
                        && c.get("journal").getAsInt() == journal.get("id").getAsInt()), 10000));
        RecyclerView list = act.findViewById(R.id.rv_list_view);
        // Waits for the list to reach one row, then checks it is exactly one and not more.
        assertTrue("comment listed", waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertEquals(1, list.getAdapter().getItemCount());
        // with the time it was posted
        assertEquals("刚刚", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_time)).getText().toString());
    }
}
