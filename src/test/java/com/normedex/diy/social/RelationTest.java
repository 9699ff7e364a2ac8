package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BindRelationActivity;
import com.normedex.diy.mvp.ui.activity.BindRelationDetailActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;

import backend.AccountTestData;
import backend.FollowTestData;

/** A relation invitation is accepted from the relation messages; the bound friend then opens the relation's details. */
public class RelationTest extends ScreenTest {

    @Test
    public void acceptInvitationAndOpenDetails() throws Exception {
        JsonObject me = signIn("13700003701");
        // My id_num is also stored under user_ids before any screen starts.
        SPUtils.getInstance().put("user_ids", me.get("id_num").getAsInt());
        JsonObject friend = AccountTestData.user(server, "13700003702");
        // The friend invites me, with 1 as the last argument.
        FollowTestData.invite(server, friend, me, 1);
        BindRelationActivity relations = start(BindRelationActivity.class, intent(BindRelationActivity.class)
                .putExtra("user", me.get("user").getAsInt()).putExtra("idNum", me.get("id_num").getAsInt()));
        click(R.id.rl_relation_notice);
        // The relation messages screen is started from the intent that the notice tap recorded.
        startRecorded(shadowOf(relations).getNextStartedActivity());
        assertTrue("invitation can be answered", waitFor(() -> find(R.id.img_bind_select_agree) != null, 10000));
        click(R.id.img_bind_select_agree);
        // The bound check reads the backend with the friend first and me second.
        assertTrue("bound", waitFor(() -> FollowTestData.bound(server, friend, me), 10000));

        // the relation list, refreshed: under the header, the first relation's slot to buy, then the friend
        RecyclerView tabs = recycler(relations.findViewById(R.id.rv_relation_tab));
        // A lambda can capture only effectively final locals, so the nested list found inside the
        // wait is kept in a one-element array for use after it.
        RecyclerView[] slots = new RecyclerView[1];
        // The row at tab position 1 is itself a RecyclerView, and its count of 2 is the slot plus
        // the friend.
        assertTrue("friend listed", waitFor(() -> tabs.findViewHolderForAdapterPosition(1) != null
                && count(slots[0] = recycler(tabs.findViewHolderForAdapterPosition(1).itemView)) == 2, 10000));
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled and given 1000 ms first.
        slots[0].scrollToPosition(1);
        idleFor(1000);
        slots[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start is read from the relation list's activity, which hosts the clicked row.
        assertEquals(BindRelationDetailActivity.class.getName(),
                shadowOf(relations).getNextStartedActivity().getComponent().getClassName());
    }
}
