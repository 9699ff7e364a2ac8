/*
 * Two screen tests check blocking and following from the chat settings. Each test signs in first
 * and then drives the screens through the ScreenTest helpers. The block test hands IMSetActivity a
 * peer bean built from JSON and reads the block state back from the IM SDK's FriendService. The
 * follow test enters the settings through the chat's title button and reads the follow state back
 * from the backend through FollowTestData.
 */
package com.normedex.diy.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.normedex.diy.ScreenTest;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.IMP2PActivity;
import com.normedex.diy.mvp.ui.IM.IMSetActivity;
import com.normedex.diy.mvp.ui.entity.UserBean;

import org.junit.Test;

import backend.AccountTestData;
import backend.FollowTestData;

/**
 * Blocking a user's messages in the chat settings puts their IM account on the block list; a second tap lifts it.
 * Following from there is stored on the backend, and a second tap ends it.
 */
public class IMSetTest extends ScreenTest {

    @Test
    public void blockMessages() {
        signIn("13700003601");
        // The bean comes from a JSON literal, and only its ext.im_accid is polled in the block
        // checks below.
        UserBean peer = new Gson().fromJson("{\"user\":9002,\"id_num\":9002,\"nickname\":\"小周\","
                + "\"is_follow\":2,\"ext\":{\"im_accid\":\"acc_9002\"}}", UserBean.class);
        // The peer is handed over under the "UserData" key, and its nickname must then show on the
        // screen.
        IMSetActivity act = start(IMSetActivity.class, intent(IMSetActivity.class).putExtra("UserData", peer));
        assertTrue(visibleTexts(act).contains("小周"));

        click(R.id.block_messages_btn);
        // waitFor polls the IM SDK for up to 5000 ms, because the block is not set at the moment
        // of the click.
        assertTrue("blocked", waitFor(() -> NIMClient.getService(FriendService.class).isInBlackList("acc_9002"), 5000));
        // The button's selected state reflects the block, so it is read only after the block list
        // has changed.
        assertTrue(act.findViewById(R.id.block_messages_btn).isSelected());
        click(R.id.block_messages_btn);
        assertTrue("unblocked", waitFor(() -> !NIMClient.getService(FriendService.class).isInBlackList("acc_9002"), 5000));
        assertFalse(act.findViewById(R.id.block_messages_btn).isSelected());
    }

    @Test
    public void followToggles() throws Exception {
        // The returned account JSON is passed to the backend queries below as the follower.
        JsonObject me = signIn("13700003602");
        JsonObject other = AccountTestData.user(server, "13700003603");
        // the chat loads the user by their IM account, and hands that to its settings
        UserBean peer = new Gson().fromJson("{\"user\":" + other.get("user") + ",\"ext\":{\"im_accid\":\"" + other.get("id_num")
                + "\"}}", UserBean.class);
        // The chat gets a bean that carries only user and im_accid, with isGetUserInfo set to
        // true.
        IMP2PActivity chat = start(IMP2PActivity.class, intent(IMP2PActivity.class)
                .putExtra("userData", peer).putExtra("isGetUserInfo", true));
        // Robolectric records a started activity instead of running it, so the recorded intent is
        // started by hand before user_focus can be found.
        click(R.id.title_right);
        startRecorded(shadowOf(chat).getNextStartedActivity());
        click(R.id.user_focus);
        assertTrue("followed", waitFor(() -> FollowTestData.follows(server, me, other), 10000));
        // The selected state is polled on its own, after the follow is stored.
        assertTrue("follow shown", waitFor(() -> find(R.id.user_focus).isSelected(), 10000));
        click(R.id.user_focus);
        assertTrue("unfollowed", waitFor(() -> !FollowTestData.follows(server, me, other), 10000));
    }
}
