// Stand-in for Netease IM's MsgAttachment (com.netease.nimlib.sdk.msg.attachment): the content of
// a custom message, written as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
