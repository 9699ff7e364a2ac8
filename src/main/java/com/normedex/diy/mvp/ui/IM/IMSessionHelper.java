package com.normedex.diy.mvp.ui.IM;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's view of the IM conversations: unread counts (messages that arrive while their
 * conversation is not open), the conversation open now, the block list.
 */
public class IMSessionHelper {

    /** Passed to clear when the chat screen closes: no conversation is open any more. */
    private static final String ALL = "all";

    private static final Map<String, Integer> UNREAD = new HashMap<>();
    private static String sCurrentAccount = "";
    private static boolean sObserving;

    private static synchronized void observe() {
        if (sObserving) {
            return;
        }
        sObserving = true;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                for (IMMessage message : messages) {
                    onReceived(message);
                }
            }
        }, true);
    }

    private static synchronized void onReceived(IMMessage message) {
        String account = message.getSessionId();
        if (message.getDirect() != MsgDirectionEnum.In || account == null || account.equals(sCurrentAccount)) {
            return;
        }
        Integer count = UNREAD.get(account);
        UNREAD.put(account, count == null ? 1 : count + 1);
    }

    /**
     * The conversation now open; its messages do not count as unread.
     */
    public static synchronized void setCurrentAccount(String account) {
        observe();
        sCurrentAccount = account == null ? "" : account;
    }

    /**
     * Marks a conversation read; "all" means the chat screen closed, so no conversation is open.
     */
    public static synchronized void clear(String account) {
        observe();
        if (ALL.equals(account)) {
            sCurrentAccount = "";
        } else {
            UNREAD.remove(account);
        }
    }

    public static synchronized int getUnreadCount(String account) {
        observe();
        Integer count = UNREAD.get(account);
        return count == null ? 0 : count;
    }

    public static synchronized int getUnreadCount() {
        observe();
        int total = 0;
        for (Integer count : UNREAD.values()) {
            total += count;
        }
        return total;
    }

    public static boolean isBlocked(String account) {
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    /**
     * Keeps the user's IM profile (with the chat settings) in the "im_data" store.
     */
    public static void updateUserInfo(UserBean userBean) {
        SPUtils.getInstance("im_data").put("im_user_info", new Gson().toJson(userBean));
    }
}
