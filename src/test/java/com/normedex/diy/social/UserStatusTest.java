/*
 * Signs in and opens the status screen, then waits for its two groups to load from the backend.
 * The first item of the first group's nested list is tapped and Complete is clicked. The user's
 * stored record is then polled until its status_tab names that item.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserStatusActivity;

import org.junit.Test;

import backend.FollowTestData;

/** The status groups load from the backend; a chosen status is saved there with Complete. */
public class UserStatusTest extends ScreenTest {

    @Test
    public void chooseStatus() {
        JsonObject me = signIn("13700003201");
        UserStatusActivity act = start(UserStatusActivity.class, intent(UserStatusActivity.class));
        RecyclerView groups = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("groups listed", waitFor(() -> count(groups) == 2, 10000));
        // getChildAt returns only rows that are laid out, so the screen settles before the nested
        // list is read.
        settle();
        RecyclerView moods = groups.getChildAt(0).findViewById(R.id.item_list);
        TextView first = moods.getChildAt(0).findViewById(R.id.item_name);
        assertEquals("开心", first.getText().toString());

        moods.getChildAt(0).performClick();
        idle();
        click(R.id.title_complete);
        assertTrue("saved", waitFor(() -> {
            JsonObject u = FollowTestData.stored(server, me);
            // The has check comes first, so a record without status_tab yields false and keeps the
            // poll going instead of throwing.
            return u.has("status_tab") && "开心".equals(u.getAsJsonObject("status_tab").get("name").getAsString());
        }, 10000));
    }
}
