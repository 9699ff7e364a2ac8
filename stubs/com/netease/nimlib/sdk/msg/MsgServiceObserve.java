// Stand-in for Netease IM's MsgServiceObserve (com.netease.nimlib.sdk.msg.MsgServiceObserve): the
// observers MsgService tells about message status changes and newly arrived (here: locally
// inserted) messages, on the main thread. Revokes by another side never happen in-process.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, where MsgServiceObserve is an interface fetched through NIMClient.getService,
 * this stub is a class that only code in its own package can construct.
 */
public class MsgServiceObserve {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();

    MsgServiceObserve() {
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        update(statusObservers, observer, register);
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receiveObservers, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        update(revokeObservers, observer, register);
    }

    void notifyStatus(IMMessage message) {
        notifyAll(statusObservers, message);
    }

    void notifyReceived(List<IMMessage> messages) {
        notifyAll(receiveObservers, messages);
    }

    private synchronized <T> void update(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    private <T> void notifyAll(List<Observer<T>> observers, final T event) {
        final List<Observer<T>> targets;
        synchronized (this) {
            targets = new ArrayList<>(observers);
        }
        main.post(() -> {
            for (Observer<T> observer : targets) {
                observer.onEvent(event);
            }
        });
    }
}
