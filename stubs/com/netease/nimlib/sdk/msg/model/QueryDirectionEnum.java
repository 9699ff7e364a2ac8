// Stand-in for Netease IM's QueryDirectionEnum (com.netease.nimlib.sdk.msg.model): QUERY_OLD asks
// for messages before the anchor, QUERY_NEW for those after it.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
