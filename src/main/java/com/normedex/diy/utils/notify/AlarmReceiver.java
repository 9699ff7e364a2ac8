/*
 * Takes alarm broadcasts and, while the OPEN_APP preference is false, parses the KEY_NOTIFY extra
 * of a TIMER_ACTION intent into NotifyData and hands it to AlarmNotifier.schedule. Other actions
 * are ignored, and parse errors are only printed.
 */
package com.normedex.diy.utils.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.normedex.diy.utils.SPUtils;

import java.io.IOException;

/**
 * 闹钟广播
 */

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The flag is checked before the action, so while it is true every broadcast is dropped.
        if (SPUtils.getInstance("OPEN_APP").getBoolean("OPEN_APP")) {
            return;
        }

        NotifyData notifyData;
        if (TextUtils.equals("TIMER_ACTION", intent.getAction())) {
            String msg = intent.getStringExtra("KEY_NOTIFY");
            try {
                notifyData = NotifyData.parse(msg);
                // A null parse result skips scheduling without an error.
                if (notifyData != null) {
                    AlarmNotifier.schedule(context, notifyData);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
