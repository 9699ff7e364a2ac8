package com.normedex.diy.utils.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.normedex.diy.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;


/**
 * A notify message received waits as an alarm until its time, and is then shown as a notification.
 * BaseApp swaps the process Instrumentation, which holds the manifest's receivers here, so the
 * broadcasts are handed to the receiver the manifest names.
 */
public class AlarmNotifyTest extends AppTest {

    @Test
    public void messageShownWhenDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotifyData data = new NotifyData();
        data.id = 7;
        data.time = System.currentTimeMillis() + 1000;
        data.title = "写手帐啦";
        data.content = "今天的手帐还没写哦";
        new AlarmReceiver().onReceive(app, new Intent("TIMER_ACTION").putExtra("KEY_NOTIFY", data.format()));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNull("not shown before its time", shadowOf(notifications).getNotification(7));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(data.time, alarm.getTriggerAtMs());
        Intent due = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), due.getComponent().getClassName());

        Thread.sleep(Math.max(0, data.time - System.currentTimeMillis()) + 20);
        new AlarmReceiver().onReceive(app, due);
        Notification shown = shadowOf(notifications).getNotification(7);
        assertEquals("写手帐啦", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("今天的手帐还没写哦", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
