/*
 * Converts custom message attachments for the NetEase IM SDK to and from JSON shaped as {"type":
 * n, "data": {...}}. The type picks the CustomAttachment subclass that reads the data.
 */
package com.normedex.diy.mvp.ui.IM.entity.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    public static String buildAttachJson(int type, JSONObject data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_TYPE, type);
            // When data is null it is left out, so the output holds only the type key.
            if (data != null) {
                obj.put(KEY_DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            // getInt and getJSONObject throw when a key is missing or has the wrong type, and the
            // empty catch turns that into a null result.
            int type = object.getInt(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            switch (type) {
                case CustomAttachmentType.emoticon: // emoji表情
                    attachment = new EmoAttachment();
                    break;
            }
            if (attachment != null) {
                attachment.loadFromJson(data);
            }
        } catch (Exception e) {
        }
        return attachment;
    }
}
