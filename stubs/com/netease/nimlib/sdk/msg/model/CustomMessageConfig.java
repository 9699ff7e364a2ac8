// Stand-in for Netease IM's CustomMessageConfig (com.netease.nimlib.sdk.msg.model): per-message
// options. The in-process service keeps a message in its history only when enablePersist is set;
// the other options concern servers and pushes that do not exist here.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePersist = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    public boolean enableRoute = true;
    public boolean enableUnreadCount = true;
}
