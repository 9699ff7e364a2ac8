/*
 * One test signs in by writing auth, login_status and user_id to SPUtils from the backend's
 * sign-in JSON. It then seeds a journal and a like and a collection of it from two other accounts.
 * The list screen must show both of their nicknames.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.normedex.diy.AppTest;
import com.normedex.diy.mvp.ui.activity.PraiseAndCollectionActivity;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.TopicTestData;

/** Likes and collections of the user's journal by others are listed with who made them. */
public class PraiseAndCollectionTest extends AppTest {

    @Test
    public void likesAndCollectionsAreListed() {
        // agree() runs before the session values are written.
        agree();
        // The sign-in JSON supplies the three values written to SPUtils next.
        JsonObject u = AccountTestData.signIn(server, "13700000861");
        SPUtils.getInstance().put("auth", u.get("auth").getAsString());
        SPUtils.getInstance().put("login_status", true);
        SPUtils.getInstance().put("user_id", u.get("user").getAsInt());
        JsonObject journal = OperationTestData.journal(server, u, "春日野餐");
        JsonObject liker = AccountTestData.user(server, "13700000862");
        JsonObject collector = AccountTestData.user(server, "13700000863");
        // Each notice links the journal to an account under a kind, like or collect.
        TopicTestData.noticed(server, journal, liker, "like");
        TopicTestData.noticed(server, journal, collector, "collect");

        Activity act = start(PraiseAndCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PraiseAndCollectionActivity.class));
        // Both nicknames must be visible in the same poll for the wait to end.
        assertTrue("both listed", waitFor(() -> visibleTexts(act).contains(liker.get("nickname").getAsString())
                && visibleTexts(act).contains(collector.get("nickname").getAsString()), 10000));
    }
}
