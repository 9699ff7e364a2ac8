/*
 * Tests how a referral officer handles submitted journals, against the test backend. Each test
 * creates an author with one journal, signs in a different account, and opens the submissions
 * screen with a title extra. Decisions are detected through the backend's recommends rows, found
 * by journal id with `row`. Declining is done from the list row and then checked on the officers'
 * screen, while recommending goes through the details screen opened from the row's picture. A
 * non-numeric search must leave both the screen and the list in place.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.referrals.AuReferralsRActivity;
import com.normedex.diy.mvp.ui.referrals.ReferralsActivity;
import com.normedex.diy.mvp.ui.referrals.ReferralsDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;

/** A referral officer handles submitted journals: declines one from the list, and the officers' list then names them. */
public class ReferralsTest extends ScreenTest {

    @Test
    public void officerDeclinesASubmission() throws Exception {
        JsonObject author = AccountTestData.user(server, "13700000307");
        JsonObject journal = OperationTestData.journal(server, author, "投稿手帐");
        JsonObject me = signIn("13700000308");

        ReferralsActivity act = start(ReferralsActivity.class, intent(ReferralsActivity.class).putExtra("title", "手帐投稿"));
        assertTrue("submission listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("投稿手帐")), 10000));
        idleFor(1000);
        list(act).getChildAt(0).findViewById(R.id.item_left_btn).performClick();
        // No recommends row exists for the journal until a decision is posted, so its appearance
        // is what the test waits on.
        assertTrue("decision stored", waitFor(() -> row(journal) != null, 10000));
        JsonObject row = row(journal);
        // A decline is stored as status 0, with the officer's user id as operate_id.
        assertEquals(0, row.get("status").getAsInt());
        assertEquals(me.get("user").getAsInt(), row.get("operate_id").getAsInt());

        AuReferralsRActivity officers = start(AuReferralsRActivity.class, intent(AuReferralsRActivity.class).putExtra("title", "推荐官列表"));
        // The officers' list shows the nickname or, when that is empty, a fixed prefix followed by
        // the account's id_num, so the expected text is built the same way.
        String name = me.get("nickname").getAsString().isEmpty() ? "暖暖" + me.get("id_num").getAsInt() : me.get("nickname").getAsString();
        assertTrue("officer listed", waitFor(() -> visibleTexts(officers).contains(name), 10000));
    }

    @Test
    public void officerRecommendsFromTheDetails() throws Exception {
        JsonObject author = AccountTestData.user(server, "13700000309");
        JsonObject journal = OperationTestData.journal(server, author, "好手帐");
        signIn("13700000310");

        ReferralsActivity act = start(ReferralsActivity.class, intent(ReferralsActivity.class).putExtra("title", "手帐投稿"));
        assertTrue("submission listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("好手帐")), 10000));
        idleFor(1000);
        list(act).getChildAt(0).findViewById(R.id.item_hand_image).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity details = startRecorded(next);
        assertTrue(details instanceof ReferralsDetailsActivity);
        assertTrue("details shown", visibleTexts(details).stream().anyMatch(t -> t.contains("好手帐")));
        click(R.id.bottom_left_btn);
        // Only that a decision exists is checked here, not its status.
        assertTrue("decision stored", waitFor(() -> row(journal) != null, 10000));
    }

    @Test
    public void mistypedIdKeepsTheList() throws Exception {
        JsonObject author = AccountTestData.user(server, "13700000311");
        OperationTestData.journal(server, author, "查找手帐");
        signIn("13700000312");

        ReferralsActivity act = start(ReferralsActivity.class, intent(ReferralsActivity.class).putExtra("title", "手帐投稿"));
        assertTrue("submission listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("查找手帐")), 10000));
        // "12a" contains a letter, so it is not a plain number for the id search.
        type(R.id.search_id_num, "12a");
        click(R.id.referrals_search_btn);
        idle();
        assertFalse(act.isFinishing());
        // The results listed before the search must still be visible.
        assertTrue("list kept", visibleTexts(act).stream().anyMatch(t -> t.contains("查找手帐")));
    }

    /** The officers' decision on this journal, or null. */
    private static JsonObject row(JsonObject journal) {
        // Scans every recommends row in turn and returns the first whose journal_id matches.
        for (JsonObject r : AccountTestData.rows(server, "recommends")) {
            if (r.get("journal_id").getAsInt() == journal.get("id").getAsInt()) return r;
        }
        return null;
    }

    private static RecyclerView list(Activity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
