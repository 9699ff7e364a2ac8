/*
 * One test checks the new-fans notices. A second account follows me on the backend, and the list
 * must show exactly that fan. A tap on the follow-back button is made twice on the same row: first
 * with login_status set to false, when no loading view may remain, and then with it set back to
 * true, when the follow must be stored.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.NewsFansActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;

import backend.AccountTestData;
import backend.FollowTestData;

/** The new-fans notices list who followed me; following one back from there is stored on the backend. */
public class NewsFansTest extends ScreenTest {

    @Test
    public void followBackFromNotice() {
        JsonObject me = signIn("13700003701");
        JsonObject fan = AccountTestData.user(server, "13700003702");
        // The fan follows me, which gives the single notice that is counted next.
        FollowTestData.follow(server, fan, me);

        NewsFansActivity act = start(NewsFansActivity.class, intent(NewsFansActivity.class));
        RecyclerView list = recycler(act.findViewById(R.id.rv_list_view));
        assertTrue("listed", waitFor(() -> count(list) == 1, 10000));
        // The screen is settled before child 0 is read, so its views are bound.
        settle();
        TextView name = list.getChildAt(0).findViewById(R.id.tv_news_fans_nickname);
        assertEquals(fan.get("nickname").getAsString(), name.getText().toString());

        // signed out meanwhile: the tap asks for a login and leaves no loading dialog behind
        SPUtils.getInstance().put("login_status", false);
        list.getChildAt(0).findViewById(R.id.tv_news_fans_flower).performClick();
        idle();
        // find returns null only when no view with iv_loading is present.
        assertNull("no loading dialog", find(R.id.iv_loading));

        // The login status is restored, and 1000 ms pass before the second tap on the same row.
        SPUtils.getInstance().put("login_status", true);
        idleFor(1000);
        list.getChildAt(0).findViewById(R.id.tv_news_fans_flower).performClick();
        // The follow direction is reversed here: me follows the fan.
        assertTrue("followed back", waitFor(() -> FollowTestData.follows(server, me, fan), 10000));
    }
}
