/*
 * Does the same work as AlarmReceiver from a service start: if KEY_NOTIFY is non-blank and
 * OPEN_APP is false, it parses the extra and schedules it. Any exception, including one from a
 * null intent, is caught and printed.
 */
package com.normedex.diy.utils.notify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.normedex.diy.utils.SPUtils;

public class AlarmService extends Service {


    public AlarmService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            String msg = intent.getStringExtra("KEY_NOTIFY");
            if (msg != null && msg.trim().length() > 0) {
                if (!SPUtils.getInstance("OPEN_APP").getBoolean("OPEN_APP")) {
                    AlarmNotifier.schedule(this, NotifyData.parse(msg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }


}
