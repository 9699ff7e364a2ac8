package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.MainTabsTest;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.RankActivity;

import org.junit.Test;

import backend.AccountTestData;
import backend.FollowTestData;
import backend.HomeTestData;

/** The journal tab's daily ranking by likes loads from the backend: the most liked user of the day stands first. */
public class RankTest extends ScreenTest {

    @Test
    public void mostLikedUserFirst() {
        JsonObject me = signIn("13700003101");
        JsonObject top = AccountTestData.user(server, "13700003102");
        JsonObject second = AccountTestData.user(server, "13700003103");
        FollowTestData.liked(server, me, top);
        FollowTestData.liked(server, second, top);
        FollowTestData.liked(server, me, second);
        HomeTestData.gift(server, me, second, 5);
        for (String mobile : new String[]{"13700003104", "13700003105", "13700003106"}) AccountTestData.user(server, mobile);

        start(RankActivity.class, intent(RankActivity.class).putExtra("type", 1));
        assertTrue("first place", waitFor(() -> {
            TextView first = find(R.id.rank_user_name_1);
            TextView next = find(R.id.rank_user_name_2);
            return first != null && next != null && top.get("nickname").getAsString().equals(first.getText().toString())
                    && second.get("nickname").getAsString().equals(next.getText().toString());
        }, 10000));
        Rect list = new Rect();
        assertTrue("list rows on screen", find(R.id.rv_list_view).getGlobalVisibleRect(list) && list.height() >= 160);
        assertTrue("first place on screen", MainTabsTest.onScreen(find(R.id.rank_user_name_1)));
        // the list rows below the podium are one line each: the third of them (sixth place) is on screen, up to its button
        RecyclerView.ViewHolder sixth = ((RecyclerView) find(R.id.rv_list_view)).findViewHolderForAdapterPosition(5);
        assertTrue("sixth place on screen", sixth != null && MainTabsTest.onScreen(sixth.itemView.findViewById(R.id.item_visit_focus)));
        // every tab fits on the screen and can be tapped
        for (int tab : new int[]{R.id.title_home_list, R.id.title_journal_list, R.id.title_interact_list, R.id.title_level_list}) {
            assertTrue(MainTabsTest.onScreen(find(tab)));
        }
        // the home tab ranks by the charm of gifts received, not by likes
        click(R.id.title_home_list);
        assertTrue("home tab by charm", waitFor(() -> MainTabsTest.onScreen(find(R.id.rank_user_name_1))
                && second.get("nickname").getAsString().equals(((TextView) find(R.id.rank_user_name_1)).getText().toString()), 10000));
        click(R.id.title_level_list);
        assertTrue(find(R.id.title_level_list).isSelected());
    }
}
