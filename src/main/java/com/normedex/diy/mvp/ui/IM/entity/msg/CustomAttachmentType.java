/*
 * Type codes written to and read from the type key of the attachment JSON.
 */
package com.normedex.diy.mvp.ui.IM.entity.msg;

public interface CustomAttachmentType {
    int emoticon = 1;//自定义消息-默认表情消息
}
