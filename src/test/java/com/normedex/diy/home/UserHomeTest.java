/*
 * Opens another user's home with the owner's ids and nickname in the intent, then checks the title
 * and a charm of 0. A like must land once on the backend and raise the shown charm to 1, and a
 * second tap must leave the stored count at 1.
 */
package com.normedex.diy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.StudyTestUsers;
import backend.HomeTestData;

/** Visiting another user's home: the home opens with its owner, and a like is stored and raises the charm shown. */
public class UserHomeTest extends AppTest {

    @Test
    public void likeHome() {
        agree();
        SPUtils.getInstance().put("auth", StudyTestUsers.signIn(server, "13900000401", 0));
        JsonObject owner = HomeTestData.user(server, "13900000402", "小满");
        int id = owner.get("user").getAsInt();

        // The account id travels as "user", the owner's "id_num" as "userNum", and the nickname
        // that the title is expected to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class)
                .putExtra("user", id).putExtra("userNum", owner.get("id_num").getAsInt()).putExtra("nickName", "小满");
        UserHomeActivity act = start(UserHomeActivity.class, intent);
        assertTrue(visibleTexts(act).contains("小满的家"));
        // A newly created owner has no likes, so the charm starts at 0.
        assertTrue(visibleTexts(act).contains("魅力值：0"));

        click(R.id.user_home_agree);
        assertTrue("like stored", waitFor(() -> HomeTestData.homeLikes(server, id) == 1, 10000));
        assertTrue(waitFor(() -> visibleTexts(act).contains("魅力值：1"), 5000));
        // a second tap sends nothing more
        click(R.id.user_home_agree);
        // Letting pending work finish before the count is read means a request sent by the second
        // tap would show up as 2 here.
        settle();
        assertEquals(1, HomeTestData.homeLikes(server, id));
    }
}
