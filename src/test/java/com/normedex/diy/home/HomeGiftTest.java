/*
 * Plays a visitor giving a gift in another user's home. The visitor signs in through the study
 * helpers and is given 100 gold on the server and locally. The owner is created separately, and
 * their home is opened by id. Entering the home starts the interaction screen, which is launched
 * from the captured intent. The item at position 1 is tapped twice, then the owner's gift count
 * and the visitor's gold are checked.
 */
package com.normedex.diy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.mvp.ui.homein.InteractActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AdoptTestUsers;
import backend.StudyTestUsers;
import backend.HomeTestData;

/** A visitor opens the gifts from a home's gift button and gives one: it is stored for the owner and its price spent. */
public class HomeGiftTest extends AppTest {

    @Test
    public void giveGift() throws Exception {
        agree();
        String auth = StudyTestUsers.signIn(server, "13900000421", 0);
        AdoptTestUsers.gold(server, auth, 100);
        // The visitor's token goes into preferences under auth for the app to use, and local gold
        // is set to match the 100 given on the server.
        SPUtils.getInstance().put("auth", auth);
        UserPrefs.getInstance().setGold(100);
        JsonObject owner = HomeTestData.user(server, "13900000422", "青柠");
        int id = owner.get("user").getAsInt();

        UserHomeActivity home = start(UserHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra("user", id).putExtra("userNum", owner.get("id_num").getAsInt()).putExtra("nickName", "青柠"));
        click(R.id.user_home_in);
        // The wait only peeks, so the started intent is still there to be taken and launched on
        // the next line.
        assertTrue("gifts loaded", waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
        Activity act = startRecorded(shadowOf(home).getNextStartedActivity());
        assertTrue("gift screen opened", act instanceof InteractActivity);
        RecyclerView list = act.findViewById(R.id.interact_list);
        settle();
        View cake = list.getLayoutManager().findViewByPosition(1);
        assertEquals("蛋糕", ((TextView) cake.findViewById(R.id.item_prop_name)).getText().toString());
        // the first tap selects the gift, the second gives it
        idleFor(1000);
        cake.performClick();
        settle();
        // Selecting alone stores nothing, so the owner's count for the gift is still 0.
        assertEquals(0, HomeTestData.giftsGiven(server, id, "蛋糕"));
        idleFor(1000);
        // The second tap goes to the view now at position 1, fetched again from the layout
        // manager.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue("gift stored", waitFor(() -> HomeTestData.giftsGiven(server, id, "蛋糕") == 1, 10000));
        // The balance falls from 100 to 90, so giving the gift spent 10.
        assertEquals(90, StudyTestUsers.field(server, auth, "gold_num"));
    }
}
