/*
 * Shows a notification for a NotifyData at its time. A time already reached is shown at once. A
 * future time is set as an RTC_WAKEUP alarm whose broadcast to AlarmReceiver carries the
 * NotifyData.format text as KEY_NOTIFY. The notification id and both PendingIntent request codes
 * come from data.id, so the same id again replaces the earlier alarm and notification.
 */
package com.normedex.diy.utils.notify;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.normedex.diy.R;

import java.io.IOException;

/**
 * 定时提醒：到时间的直接发通知，没到时间的定一个闹钟，到时由 AlarmReceiver 收到再发。
 */
public class AlarmNotifier {
    public static final String CHANNEL_ID = "notification_channel_alarm";
    public static final String CHANNEL_NAME = "定时提醒";

    public static void schedule(Context context, NotifyData data) throws IOException {
        if (data.time <= System.currentTimeMillis()) {
            show(context, data);
            return;
        }
        Intent intent = new Intent(context, AlarmReceiver.class).setAction("TIMER_ACTION")
                .putExtra("KEY_NOTIFY", data.format());
        // FLAG_UPDATE_CURRENT with request code data.id replaces the pending extra when the same
        // id is scheduled again, and AlarmManager.set replaces an alarm with a matching intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, data.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, data.time, pendingIntent);
    }

    private static void show(Context context, NotifyData data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel keeps the user's settings, so this can run on every
            // show from Android O on, where a channel is required.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_app_logo)
                .setContentTitle(TextUtils.isEmpty(data.title) ? context.getString(R.string.app_name) : data.title)
                .setContentText(data.content)
                .setWhen(data.time)
                .setAutoCancel(true);
        if (open != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, data.id, open, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(data.id, builder.build());
    }
}
