/*
 * Drives the review screen against the test backend in `server`: an author and a journal are
 * created there, a different account signs in as the reviewer, and the screen is started with a
 * title extra. The assertions read the journal's JsonObject directly, so they rely on the backend
 * updating that same object when the app posts a decision. Passing and refusing differ in the
 * control pressed and in the expected `review` value, 1 or 2.
 */
package com.normedex.diy.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.examine.ExamineActivity;
import com.normedex.diy.mvp.ui.examine.ExamineDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;

/** A reviewer sees the journals waiting for review and passes one; the backend records who passed it. */
public class ExamineTest extends ScreenTest {

    @Test
    public void reviewerPassesAWaitingJournal() {
        JsonObject author = AccountTestData.user(server, "13700000303");
        JsonObject journal = OperationTestData.journal(server, author, "待审手帐");
        // The reviewer signs in after the journal exists and under another number, so the reviewer
        // is never the author; `me` supplies the user id later compared with `reviewer`.
        JsonObject me = signIn("13700000304");

        ExamineActivity act = start(ExamineActivity.class, intent(ExamineActivity.class).putExtra("title", "手帐审核中"));
        assertTrue("waiting journal listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("待审手帐")), 10000));
        RecyclerView list = listOf(act);
        // The waiting journal is the only one created in this test, so it is expected at row 0.
        View row = list.getChildAt(0);
        idleFor(1000);
        row.findViewById(R.id.item_right_btn).performClick();
        // `reviewer` is absent until a decision is stored, which makes it the signal to wait on
        // before the values are checked.
        assertTrue("review stored", waitFor(() -> journal.has("reviewer"), 10000));
        assertEquals(1, journal.get("review").getAsInt());
        assertEquals(me.get("user").getAsInt(), journal.get("reviewer").getAsInt());
    }

    @Test
    public void reviewerRefusesFromTheDetails() throws Exception {
        JsonObject author = AccountTestData.user(server, "13700000305");
        JsonObject journal = OperationTestData.journal(server, author, "违规手帐");
        signIn("13700000306");

        ExamineActivity act = start(ExamineActivity.class, intent(ExamineActivity.class).putExtra("title", "手帐审核中"));
        assertTrue("waiting journal listed", waitFor(() -> visibleTexts(act).stream().anyMatch(t -> t.contains("违规手帐")), 10000));
        idleFor(1000);
        listOf(act).getChildAt(0).findViewById(R.id.item_hand_image).performClick();
        // Tapping the picture only records a start request; the details screen is created from
        // that intent by `startRecorded`.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity details = startRecorded(next);
        assertTrue(details instanceof ExamineDetailsActivity);
        assertTrue("details shown", visibleTexts(details).contains("标题：违规手帐"));
        click(R.id.bottom_left_btn);
        assertTrue("refusal stored", waitFor(() -> journal.has("reviewer"), 10000));
        assertEquals(2, journal.get("review").getAsInt());
        // A refusal also leaves the journal non-public, recorded as 0.
        assertEquals(0, journal.get("public").getAsInt());
    }

    @Test
    public void searchByAPhoneNumberKeepsTheScreen() {
        signIn("13700000307");
        ExamineActivity act = start(ExamineActivity.class, intent(ExamineActivity.class).putExtra("title", "手帐审核中"));
        idleFor(1000);
        type(R.id.search_id_num, "13700000307");
        click(R.id.examine_search_btn);
        // Searching for the signed-in number must leave the screen open rather than finishing it.
        assertFalse(act.isFinishing());
    }

    private static RecyclerView listOf(ExamineActivity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
