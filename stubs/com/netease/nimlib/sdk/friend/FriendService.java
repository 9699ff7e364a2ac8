// Stand-in for Netease IM's FriendService (com.netease.nimlib.sdk.friend.FriendService), in
// memory: the own blacklist and the fields (alias) set on friends.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FriendService {
    private final Set<String> blackList = new HashSet<>();
    private final Map<String, Map<FriendFieldEnum, Object>> friendFields = new HashMap<>();

    FriendService() {
    }

    /**
     * Every request here answers 200 at once for any account; in the SDK these requests go to the
     * server and can fail.
     */
    public synchronized InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Map<FriendFieldEnum, Object> stored = friendFields.get(account);
        if (stored == null) {
            stored = new HashMap<>();
            friendFields.put(account, stored);
        }
        stored.putAll(fields);
        return InvocationFuture.answered(200, null);
    }

    public synchronized boolean isInBlackList(String account) {
        return blackList.contains(account);
    }

    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        blackList.add(account);
        return InvocationFuture.answered(200, null);
    }

    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        blackList.remove(account);
        return InvocationFuture.answered(200, null);
    }
}
