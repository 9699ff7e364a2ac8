// Stand-in for Netease IM's MsgDirectionEnum (com.netease.nimlib.sdk.msg.constant): Out (0) for
// messages of the own account, In (1) for received ones.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out(0), In(1);

    private final int value;

    MsgDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
