// Stand-in for Netease IM's FriendFieldEnum (com.netease.nimlib.sdk.friend.constant).
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
