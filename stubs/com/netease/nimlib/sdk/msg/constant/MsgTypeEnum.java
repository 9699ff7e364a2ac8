// Stand-in for Netease IM's MsgTypeEnum (com.netease.nimlib.sdk.msg.constant).
package com.netease.nimlib.sdk.msg.constant;

/**
 * The SDK also has audio, video, location, file, notification and other types, which this stub
 * lacks.
 */
public enum MsgTypeEnum {
    text(0), image(1), tip(10), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
