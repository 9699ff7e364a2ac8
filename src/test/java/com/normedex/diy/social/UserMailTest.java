/*
 * Signs a user in on the test backend and writes the auth token, login flag and user id into
 * SPUtils, where the app reads its session. It then opens the mail screen, takes the gift from the
 * listed mail and checks the server's gold and mail tables.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.activity.UserMailActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;

/** The official mail tab lists the user's mail; opening it and taking the gift pays the gold and clears the mail. */
public class UserMailTest extends AppTest {

    @Test
    public void giftMailIsTaken() {
        agree();
        JsonObject u = AccountTestData.signIn(server, "13700000811");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());

        // The mail screen is started directly; the official tab must be tapped before its mail is
        // listed.
        Activity act = start(UserMailActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserMailActivity.class));
        click(R.id.user_mail_official);
        assertTrue("mail listed", waitFor(() -> Rows.row("新人礼包") != null, 10000));
        idleFor(1000);
        Rows.row("新人礼包").performClick();
        assertTrue("mail opened", waitFor(() -> find(R.id.image_receive) != null, 10000));
        click(R.id.image_receive);
        // Both conditions are checked in one poll. It ends only when a gold record of +50 exists
        // for this user and none of the user's mails remain.
        assertTrue("gift paid and mail cleared", waitFor(() -> AccountTestData.rows(server, "gold_records").stream().anyMatch(g -> g.get("user").getAsInt() == u.get("user").getAsInt() && g.get("change_num").getAsInt() == 50)
                && AccountTestData.rows(server, "mails").stream().noneMatch(m -> m.get("user").getAsInt() == u.get("user").getAsInt()), 10000));
        // The row must also leave the screen, not only the server.
        assertTrue("list emptied", waitFor(() -> Rows.row("新人礼包") == null, 5000));
    }
}
