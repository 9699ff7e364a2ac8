// Stand-in for Netease IM's MsgService (com.netease.nimlib.sdk.msg.MsgService), in process: the
// message history lives in memory. sendMessage stores the message as sent (status success) and
// tells the status observers; insertLocalMessage and saveMessageToLocalEx store a local message
// and tell the receive observers; the queries read the stored history (pullMessageHistoryEx only
// the messages that were sent, as a server would have them); revoke and delete remove messages.
// Requests answer with code 200.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgService {
    /** All stored messages, oldest first. */
    private final List<IMMessage> history = new ArrayList<>();
    /** Messages that went out through sendMessage. */
    private final Set<IMMessage> sent = new HashSet<>();

    MsgService() {
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        message.setFromAccount(MessageBuilder.ownAccount());
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.success);
        synchronized (this) {
            store(message);
            sent.add(message);
        }
        observe().notifyStatus(message);
        return InvocationFuture.answered(200, null);
    }

    public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
        message.setFromAccount(fromAccount);
        message.setDirect(MessageBuilder.ownAccount().equals(fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        if (message.getStatus() == MsgStatusEnum.sending) {
            message.setStatus(MsgStatusEnum.success);
        }
        synchronized (this) {
            store(message);
        }
        observe().notifyReceived(Collections.singletonList(message));
        return InvocationFuture.answered(200, null);
    }

    /** Stores the message as it is (e.g. marked failed); time is already the message's own. */
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        synchronized (this) {
            store(message);
        }
        if (notify) {
            observe().notifyReceived(Collections.singletonList(message));
        }
        return InvocationFuture.answered(200, null);
    }

    public synchronized InvocationFuture<Void> revokeMessage(IMMessage message) {
        history.remove(message);
        sent.remove(message);
        return InvocationFuture.answered(200, null);
    }

    public synchronized void deleteChattingHistory(IMMessage message, boolean ignore) {
        history.remove(message);
        sent.remove(message);
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        for (int i = history.size() - 1; i >= 0; i--) {
            IMMessage message = history.get(i);
            if (inSession(message, account, sessionType)) {
                history.remove(i);
                sent.remove(message);
            }
        }
    }

    /** The newest stored message of the conversation, or null. */
    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        for (int i = history.size() - 1; i >= 0; i--) {
            if (inSession(history.get(i), account, sessionType)) {
                return history.get(i);
            }
        }
        return null;
    }

    /**
     * Up to limit stored messages of the anchor's conversation next to the anchor's time: older
     * ones for QUERY_OLD, newer ones for QUERY_NEW, the nearest first unless asc asks for oldest
     * first.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        for (int i = old ? history.size() - 1 : 0; (old ? i >= 0 : i < history.size()) && found.size() < limit; i += old ? -1 : 1) {
            IMMessage message = history.get(i);
            if (message != anchor && inSession(message, anchor.getSessionId(), anchor.getSessionType())
                    && (old ? message.getTime() <= anchor.getTime() : message.getTime() >= anchor.getTime())) {
                found.add(message);
            }
        }
        if (asc == old) {
            Collections.reverse(found);
        }
        return InvocationFuture.answered(200, found);
    }

    /** Up to limit sent messages of the conversation between the anchor's time and toTime. */
    public synchronized InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
        long from = Math.min(anchor.getTime(), toTime);
        long to = Math.max(anchor.getTime(), toTime);
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : history) {
            if (sent.contains(message) && inSession(message, anchor.getSessionId(), anchor.getSessionType())
                    && message.getTime() >= from && message.getTime() <= to) {
                found.add(message);
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            Collections.reverse(found);
        }
        return InvocationFuture.answered(200, found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found);
    }

    private void store(IMMessage message) {
        if (message.getConfig() != null && !message.getConfig().enablePersist) {
            return;
        }
        history.remove(message);
        int index = history.size();
        while (index > 0 && history.get(index - 1).getTime() > message.getTime()) {
            index--;
        }
        history.add(index, message);
    }

    private static boolean inSession(IMMessage message, String account, SessionTypeEnum sessionType) {
        return message.getSessionType() == sessionType && message.getSessionId().equals(account);
    }

    private static MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }
}
