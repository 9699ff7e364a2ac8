/*
 * Seeds a second user and a block from the signed-in user to them, then opens the blacklist screen
 * and waits for its single row. The test checks that the row shows the blocked user's nickname,
 * then unblocks through the row's button and a confirm popup. It passes only when the backend
 * blacklist table is empty and the list has no rows left.
 */
package com.normedex.diy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.BlackListActivity;

import org.junit.Test;

import backend.AccountTestData;

/** The blocked users load from the backend; taking one off the list unblocks them there. */
public class BlackListTest extends ScreenTest {

    @Test
    public void unblockUser() {
        JsonObject me = signIn("13700000002");
        JsonObject other = AccountTestData.user(server, "13700000003");
        AccountTestData.block(server, me, other);

        BlackListActivity act = start(BlackListActivity.class, intent(BlackListActivity.class));
        assertTrue("listed", waitFor(() -> count(list(act)) == 1, 10000));
        // Rows are reached by child index below, so layout must finish first or getChildAt(0) has
        // nothing to return.
        settle();
        RecyclerView list = list(act);
        TextView name = list.getChildAt(0).findViewById(R.id.item_name);
        assertEquals(other.get("nickname").getAsString(), name.getText().toString());

        list.getChildAt(0).findViewById(R.id.item_black).performClick();
        assertTrue("confirm popup", waitFor(() -> find(R.id.popup_right_bt) != null, 5000));
        click(R.id.popup_right_bt);
        // The backend row is polled first; the list row goes away afterwards, so it gets its own
        // shorter wait.
        assertTrue("unblocked", waitFor(() -> AccountTestData.rows(server, "blacklist").isEmpty(), 10000));
        assertTrue("removed from the list", waitFor(() -> count(list(act)) == 0, 5000));
    }

    /**
     * The list is looked up from the activity on each call, so every poll sees the current
     * adapter.
     */
    private static RecyclerView list(BlackListActivity act) {
        return recycler(act.findViewById(R.id.rv_list_view));
    }
}
