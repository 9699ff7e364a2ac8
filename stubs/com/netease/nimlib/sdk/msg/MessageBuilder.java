// Stand-in for Netease IM's MessageBuilder (com.netease.nimlib.sdk.msg.MessageBuilder): makes
// outgoing messages of the own account, stamped with the current time. The own account is the
// signed-in one: the IM account the app keeps from its login (preferences "im_data", key
// "im_acc_id"), "" before any login.
package com.netease.nimlib.sdk.msg;

import android.app.Application;
import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    /** The signed-in account, read when a message is made or sent. */
    static String ownAccount() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("im_data", Context.MODE_PRIVATE).getString("im_acc_id", "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, ownAccount(), text, null, System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.custom, ownAccount(), null, attachment, System.currentTimeMillis());
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.tip, ownAccount(), null, null, System.currentTimeMillis());
    }

    /** A message that only marks a point in time of a conversation, for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, ownAccount(), null, null, time);
    }
}
