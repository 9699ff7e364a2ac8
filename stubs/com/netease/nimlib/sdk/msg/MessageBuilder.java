// Stand-in for Netease IM's MessageBuilder (com.netease.nimlib.sdk.msg.MessageBuilder): makes
// outgoing messages of the own account, stamped with the current time. No IM login exists in
// this process, so the own account is the empty account "".
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    static final String OWN_ACCOUNT = "";

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, OWN_ACCOUNT, text, null, System.currentTimeMillis());
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.custom, OWN_ACCOUNT, null, attachment, System.currentTimeMillis());
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.tip, OWN_ACCOUNT, null, null, System.currentTimeMillis());
    }

    /** A message that only marks a point in time of a conversation, for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, OWN_ACCOUNT, null, null, time);
    }
}
