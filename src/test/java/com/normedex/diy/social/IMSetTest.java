package com.normedex.diy.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.IM.IMSetActivity;
import com.normedex.diy.mvp.ui.entity.UserBean;

import org.junit.Test;

/** Blocking a user's messages in the chat settings puts their IM account on the block list; a second tap lifts it. */
public class IMSetTest extends T3ScreenTest {

    @Test
    public void blockMessages() {
        signIn("13700003601");
        UserBean peer = new Gson().fromJson("{\"user\":9002,\"id_num\":9002,\"nickname\":\"小周\","
                + "\"is_follow\":2,\"ext\":{\"im_accid\":\"acc_9002\"}}", UserBean.class);
        IMSetActivity act = start(IMSetActivity.class, intent(IMSetActivity.class).putExtra("UserData", peer));
        assertTrue(visibleTexts(act).contains("小周"));

        click(R.id.block_messages_btn);
        assertTrue("blocked", waitFor(() -> NIMClient.getService(FriendService.class).isInBlackList("acc_9002"), 5000));
        assertTrue(act.findViewById(R.id.block_messages_btn).isSelected());
        click(R.id.block_messages_btn);
        assertTrue("unblocked", waitFor(() -> !NIMClient.getService(FriendService.class).isInBlackList("acc_9002"), 5000));
        assertFalse(act.findViewById(R.id.block_messages_btn).isSelected());
    }
}
