/*
 * Base for custom attachments. The subclass constructor fixes type, toJson wraps the subclass's
 * toJsonData under that type through CustomAttachParser, and loadFromJson passes only non-null
 * data to fillFromJson.
 */
package com.normedex.diy.mvp.ui.IM.entity.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {
    protected int type;

    /**
     * Package-private, so subclasses must be in this package.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    public void loadFromJson(JSONObject dataJson) {
        if (dataJson != null) {
            fillFromJson(dataJson);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.buildAttachJson(type, toJsonData());
    }

    protected abstract JSONObject toJsonData();

    protected abstract void fillFromJson(JSONObject data);
}
