/*
 * Four tests check another user's home page, opened with that user's user and idNum extras. One
 * checks the profile, the journal list, the bind button and following, and then checks that my own
 * page hides the three action buttons. One unblocks a seeded block and waits for the follow button
 * to appear. One first runs LaunchActivity so the IM account, level and im_status are stored, and
 * then checks the level rule in the config_data prefs for private letters. The last lists journals
 * by idNum alone.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.IMP2PActivity;
import com.normedex.diy.mvp.ui.activity.LaunchActivity;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;
import com.normedex.diy.mvp.ui.activity.UserPageHandActivity;
import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.AccountTestData;
import backend.OperationTestData;
import backend.FollowTestData;

/**
 * Another user's home page loads from the backend with their journals and achievements; following them is stored
 * there, and with the app's own IM account kept the private letter opens the chat. Their journals list by their number.
 */
public class UserHomePageTest extends ScreenTest {

    @Test
    public void openAndFollow() {
        JsonObject me = signIn("13700003501");
        JsonObject other = AccountTestData.user(server, "13700003502");
        OperationTestData.journal(server, other, "秋日手帐");
        // Both user and idNum are passed, and the same extras for me give my own page.
        UserHomePageActivity act = start(UserHomePageActivity.class, intent(UserHomePageActivity.class)
                .putExtra("user", other.get("user").getAsInt()).putExtra("idNum", other.get("id_num").getAsInt()));
        TextView name = act.findViewById(R.id.user_nick_name);
        // The nickname is polled because the profile loads after the activity starts.
        assertTrue("profile shown", waitFor(() -> other.get("nickname").getAsString().equals(name.getText().toString()), 10000));
        assertTrue("journal listed", waitFor(() -> visibleTexts(act).contains("秋日手帐"), 10000));
        // no bound friends: the bind button, and no friend circles
        assertTrue(waitFor(() -> act.findViewById(R.id.user_no_bind_btn).isShown(), 10000));
        // isShown is also false when any parent is hidden.
        assertFalse(act.findViewById(R.id.user_head_bind_1).isShown());

        click(R.id.title_focus);
        // Only the stored follow is checked after the tap.
        assertTrue("followed", waitFor(() -> FollowTestData.follows(server, me, other), 10000));

        // one's own page offers no follow, unblock or private letter
        UserHomePageActivity own = start(UserHomePageActivity.class, intent(UserHomePageActivity.class)
                .putExtra("user", me.get("user").getAsInt()).putExtra("idNum", me.get("id_num").getAsInt()));
        TextView ownName = own.findViewById(R.id.user_nick_name);
        // Any non-empty nickname counts as loaded.
        assertTrue("own profile shown", waitFor(() -> ownName.getText().length() > 0, 10000));
        // Each of the three buttons is checked with isShown.
        for (int id : new int[]{R.id.title_focus, R.id.title_cancel_black, R.id.private_letter_btn}) assertFalse(own.findViewById(id).isShown());
    }

    @Test
    public void unblockOnThePage() {
        JsonObject me = signIn("13700003507");
        JsonObject other = AccountTestData.user(server, "13700003508");
        // The block is seeded on the backend, me blocking the other user.
        AccountTestData.block(server, me, other);
        UserHomePageActivity act = start(UserHomePageActivity.class, intent(UserHomePageActivity.class)
                .putExtra("user", other.get("user").getAsInt()).putExtra("idNum", other.get("id_num").getAsInt()));
        assertTrue("blocked shown", waitFor(() -> act.findViewById(R.id.title_cancel_black).isShown(), 10000));
        click(R.id.title_cancel_black);
        // The whole blacklist table must be empty, which holds because this test seeds one row
        // only.
        assertTrue("unblocked", waitFor(() -> AccountTestData.rows(server, "blacklist").isEmpty(), 10000));
        // The follow button shows once the block is gone.
        assertTrue("follow shown", waitFor(() -> act.findViewById(R.id.title_focus).isShown(), 10000));
    }

    @Test
    public void achievementsAndPrivateLetter() throws Exception {
        signIn("13700003503");
        JsonObject other = AccountTestData.user(server, "13700003504");
        OperationTestData.journal(server, other, "冬日手帐");
        // The other account gets 150 exp and one journal, and the achievement count below depends
        // on this seeding.
        OperationTestData.exp(server, other, 150);
        // started signed in, the app refreshes the sign-in, keeps its own IM account and level and the configuration's
        // private-letter switch
        start(LaunchActivity.class, intent(LaunchActivity.class));
        // im_acc_id is read from the im_data prefs, and an empty string means not yet stored.
        assertTrue("IM account kept", waitFor(() -> !SPUtils.getInstance("im_data").getString("im_acc_id").isEmpty(), 10000));
        // My level is read without a wait, once the IM account has been awaited.
        assertEquals(1, UserPrefs.getLevel());
        assertTrue("private letter switch kept", waitFor(() -> SPUtils.getInstance("config_data").getInt("im_status", 0) == 1, 10000));

        UserHomePageActivity act = start(UserHomePageActivity.class, intent(UserHomePageActivity.class)
                .putExtra("user", other.get("user").getAsInt()).putExtra("idNum", other.get("id_num").getAsInt()));
        // The achievement count of one must appear on the page.
        assertTrue("achievements counted", waitFor(() -> visibleTexts(act).contains("1 枚"), 10000));
        // with level 2 asked for private letters, my level 1 holds me back, whatever the other's level
        SPUtils.getInstance("config_data").put("im_level", 2);
        // With im_level 2 and my level 1, the tap shows only the toast.
        click(R.id.private_letter_btn);
        assertEquals("等级达到2级才能私信", ShadowToast.getTextOfLatestToast());
        // With im_level 0 the same tap opens the chat.
        SPUtils.getInstance("config_data").put("im_level", 0);
        click(R.id.private_letter_btn);
        // startRecorded returns the started activity, which must be an IMP2PActivity.
        assertTrue(startRecorded(shadowOf(act).getNextStartedActivity()) instanceof IMP2PActivity);
    }

    @Test
    public void journalsListedByPublicNumber() {
        signIn("13700003505");
        JsonObject other = AccountTestData.user(server, "13700003506");
        OperationTestData.journal(server, other, "春日手帐");
        // Only idNum is passed to this screen, with no user extra.
        Activity act = start(UserPageHandActivity.class, intent(UserPageHandActivity.class)
                .putExtra("idNum", other.get("id_num").getAsInt()));
        assertTrue("journal listed", waitFor(() -> visibleTexts(act).contains("春日手帐"), 10000));
    }
}
