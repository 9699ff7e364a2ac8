/*
 * Runs as a foreground service that either counts down a set focus time or watches which app is in
 * front and warns the user for being away. onStartCommand resets the shared static state, enters
 * the foreground with a notification, and uses countdownSeconds to pick a mode: a CountDownTimer
 * that posts a rest-over message when it ends, or a one-second Timer. Each Timer tick asks
 * queryForegroundPackage for the front app, or counts every second as away when usage access is
 * missing. Ticks reset while this app or a whitelisted one is in front; otherwise they warn at 10
 * and stop at threshold. onDestroy cancels both timers and clears the static state.
 */
package com.normedex.diy.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.R;
import com.normedex.diy.mvp.ui.study.StudyConcentrationActivity;
import com.normedex.diy.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 显示专注提醒通知
 */

public class NotificationService extends Service {
    public static final String CHANNEL_NAME = "学习消息通知";
    public static final String CHANNEL_ID = "notification_channel_nnsz_zixishi";
    public static final String CHANNEL_DESCRIPTION = "暖暖自习室收到学习消息时的通知类别";
    /**
     * All posts use this one ID, so each warning or rest message replaces the foreground
     * notification's text instead of adding a new notification.
     */
    private static int NOTIFICATION_ID = 1912088;
    /**
     * Ticks come once per second, so with 20 the warning comes after 10 seconds away and
     * monitoring stops after 20; a value of 10 or less means the warning branch or the timeout
     * branch is never reached.
     */
    private static int threshold = 20;
    public static int countdownSeconds; // 设定的专注时间（秒）
    public static boolean timeoutReached; //离开时间达到阈值
    public static int tickCount; // 计时器每秒累加1，10时提示一次，达到阈值时停止计时
    public static boolean serviceRunning; //服务是否正在运行
    Notification notification; // 提示消息
    CountDownTimer countDownTimer; // 专注时间倒计时
    Timer timer; // 监控前台app
    private String restMessage = "休息时间结束，快返回暖暖自习室，开始下一轮学习";
    private String focusWarningMessage = "学习中不能分心哦，请立即返回专注咖啡馆";
    /**
     * Holds the last non-empty package seen, so a query that returns nothing keeps counting
     * against the previous app instead of resetting.
     */
    private String currentPackage = null;
    private final String ownPackage = "com.normedex.diy";
    /**
     * Read once per start; it picks between blind counting and per-app checks for the whole run of
     * the timer.
     */
    boolean hasUsageAccess = false; // 判断是否给了查看当前app权限

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置为前台模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notification == null) {
                notification = createNotification("来一起学习吧");
            }
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * The channel is registered again on each call before building; creating a channel with an
     * existing ID is allowed, and a post to an unregistered channel would not be shown on Android
     * 8.0 and later.
     */
    private Notification createNotification(String content) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(CHANNEL_DESCRIPTION);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }
        Intent intent = new Intent(this, StudyConcentrationActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent;

        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there; older versions take FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.ic_app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_logo))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent);
        return notificationBuilder.build();
    }

    @Override
    public void onDestroy() {
        // Clearing countdownSeconds means the next start runs monitoring mode unless a caller sets
        // a new duration first.
        serviceRunning = false;
        countdownSeconds = 0;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopForeground(true);
        if (timer != null) {
            timer.cancel();
        }
        notification = null;
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 初始化使用需要的属性
        hasUsageAccess = hasUsageStatsPermission();
        serviceRunning = true;
        tickCount = 0;
        timeoutReached = false;
        // 兼容8.0以上启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notification == null) {
                notification = createNotification("来一起学习吧");
            }
            startForeground(NOTIFICATION_ID, notification);
        }

        // A duration of zero or less selects foreground monitoring; a positive one runs only the
        // countdown, and any running monitor timer is cancelled first.
        if (countdownSeconds <= 0) {
            // 不带时间的计时器使用
            startIdleTimer();
        } else {
            // 按设定的专注时间启动倒计时
            if (timer != null) {
                timer.cancel();
            }
            currentPackage = "";
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The duration is converted to milliseconds with a one-second tick; for example 1500
            // seconds gives 1,500,000 ms, and onTick does nothing.
            countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(getApplication().NOTIFICATION_SERVICE); //获取通知服务
                    // Posting under NOTIFICATION_ID swaps the foreground notification's text for
                    // the rest-over message.
                    notificationManager.notify(NOTIFICATION_ID, createNotification(restMessage));
                }
            }.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // 启动计时器开始计算前台app
    private void startIdleTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // A new Timer is made because a cancelled one cannot be scheduled again; the task runs at
        // once and then every 1000 ms on the Timer's own thread.
        timer = new Timer();
        tickCount = 0;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Without usage access the front app cannot be seen, so every tick counts as time
                // away: warning at 10 s, timeout at 20 s.
                if (!hasUsageAccess) {
                    tickCount++;
                    if (tickCount == 10) {
                        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(getApplication().NOTIFICATION_SERVICE); //获取通知服务
                        notificationManager.notify(NOTIFICATION_ID, createNotification(focusWarningMessage));
                    } else if (tickCount == threshold) {
                        timeoutReached = true;
                        timer.cancel();
                        currentPackage = "";
                    }
                } else {
                    String cp = queryForegroundPackage();
                    if (cp != null && cp.length() > 0) {
                        currentPackage = cp;
                    }
                    // If no package has ever been seen since the start, the tick is skipped and
                    // tickCount stays as it is.
                    if (currentPackage == null || currentPackage.length() <= 0) {
                        return;
                    }

                    if (currentPackage.equals(ownPackage)) {
                        tickCount = 0;
                        return;
                    }

                    // The whitelist is read from preferences on every tick, so a change made while
                    // the timer runs applies within a second.
                    if (loadWhiteList().contains(currentPackage)) {
                        tickCount = 0;
                        return;
                    }
                    tickCount++;
                    if (tickCount == 10) {
                        NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(getApplication().NOTIFICATION_SERVICE); //获取通知服务
                        notificationManager.notify(NOTIFICATION_ID, createNotification(focusWarningMessage));
                    } else if (tickCount == threshold) {
                        timeoutReached = true;
                        // Cancelling from inside the task stops all later runs; timeoutReached
                        // stays true until the next onStartCommand.
                        timer.cancel();
                        currentPackage = "";
                    }
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }

    // 判断是否获取了查看当前app权限
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    // 查询当前app
    private String queryForegroundPackage() {
        String currentApp = "";
        try {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            // Only apps used in the last five seconds show up; an empty result or any exception
            // returns "".
            long beginTime = endTime - 5000;
            List<UsageStats> usageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            if (usageStats == null || usageStats.isEmpty()) {
                return currentApp;
            }
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
            for (UsageStats usageStats1 : usageStats) {
                // Keyed by last-used time, so lastKey gives the most recent app; two apps with the
                // same time keep the one that comes later in the list.
                mySortedMap.put(usageStats1.getLastTimeUsed(), usageStats1);
            }
            if (!mySortedMap.isEmpty()) {
                currentApp = Objects.requireNonNull(mySortedMap.get(mySortedMap.lastKey())).getPackageName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentApp;
    }


    // 获取白名单app
    private List<String> loadWhiteList() {
        // The stored value is a JSON array of package names; an empty string gives an empty list.
        String whiteList = SPUtils.getInstance().getString("white_list_app");
        List<String> list = new ArrayList<>();
        if (whiteList.length() > 0) {
            Gson gson = new Gson();
            list = gson.fromJson(whiteList, new TypeToken<List<String>>() {
            }.getType());
        }
        return list;
    }
}
