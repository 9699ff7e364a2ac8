/*
 * Runs one one-second countdown or count-up at a time for study and rest sessions, and reports
 * each tick to the rest of the app as a broadcast. A bound client gets the service through
 * LocalBinder and calls one of the start methods. Each start method cancels the running Timer and
 * reloads remainingTime, so the four modes share that one counter. At the end of a study or rest
 * countdown, playWarningSound plays an asset sound three times and calls the study helper's
 * reminder, but only if voice reminders are on and the ringer is not silent.
 */
package com.normedex.diy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.normedex.diy.mvp.ui.sharedp.UserPrefs;
import com.normedex.diy.mvp.ui.study.utils.StudyConfigHelper;
import com.normedex.diy.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ClockService extends Service {

    /**
     * Seconds left, or seconds elapsed in overtime mode; it changes by one on each one-second tick
     * and is sent as the "time" extra.
     */
    private long remainingTime = 0;

    /**
     * Read on every overtime tick; once it is true, the next tick ends the count-up.
     */
    private boolean overtimeEnabled = false;

    private LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {

        public ClockService getService() {
            return ClockService.this;
        }

    }

    /**
     * Action of every tick broadcast; receivers filter on it and read the "time" and "type"
     * extras.
     */
    public final static String ACTION_CLOCK = "com.normedex.diy.clock";
    //普通状态切换
    public final static int STATE_STUDY_RUNNING = 1;//学习打卡
    public final static int STATE_STUDY_DONE = 2;//学习完成打卡
    public final static int STATE_OVERTIME = 3;//超时打卡
    public final static int STATE_START_REST = 4;//开始休息打卡
    public final static int STATE_REST_DONE = 5;//休息完成打卡
    public final static int STATE_REST_OVER = 6;//休息超时打卡
    public final static int STATE_REST_RUNNING = 7;//休息倒计时广播

    private Timer timer;

    MediaPlayer warningPlayer = null;

    StudyConfigHelper studyHelper;

    AudioManager audioManager = null;

    private int playCount = 0;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        studyHelper = new StudyConfigHelper(getApplicationContext(), true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it, because clients reach it by
        // binding.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (warningPlayer != null) {
            warningPlayer.release();
        }
        warningPlayer = null;
        studyHelper = null;
        audioManager = null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning false means a later bind gets no onRebind call.
        return false;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * With studyTime 3, the ticks at 1s and 2s send 2 and 1 as RUNNING, and the tick at 3s reaches
     * 0, plays the sound, stops the timer and sends 0 as DONE.
     */
    public void startStudyCountdown(long studyTime) {

        if (timer != null) {
            timer.cancel();
        }
        remainingTime = studyTime;

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                remainingTime = remainingTime - 1;
                int type = STATE_STUDY_RUNNING;
                // Study ends at zero (<=), while both rest modes run one extra tick until the
                // count goes below zero.
                if (remainingTime <= 0) {
                    playWarningSound();
                    timer.cancel();
                    type = STATE_STUDY_DONE;
                }
                broadcastState(type);
            }
        }, 1000, 1000);

    }

    /**
     * Every tick before the end is sent as STATE_START_REST. With restTime 3 it sends 2, 1 and 0,
     * then -1 as REST_DONE with the warning sound.
     */
    public void startRestTimer(long restTime) {

        if (timer != null) {
            timer.cancel();
        }
        remainingTime = restTime;

        timer = new Timer();

        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                remainingTime = remainingTime - 1;
                int type = STATE_START_REST;
                if (remainingTime < 0) {
                    playWarningSound();
                    timer.cancel();
                    type = STATE_REST_DONE;
                }
                LogUtils.debug("clock service  start rest time = " + remainingTime);
                broadcastState(type);
            }
        }, 1000, 1000);

    }

    /**
     * Same schedule as startRestTimer but with no sound. With restTime 2 it sends 1 and 0 as
     * REST_RUNNING, then -1 as REST_OVER.
     */
    public void startRestCountdown(long restTime) {

        if (timer != null) {
            timer.cancel();
        }
        remainingTime = restTime;

        timer = new Timer();

        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                remainingTime = remainingTime - 1;
                int type = STATE_REST_RUNNING;
                if (remainingTime < 0) {
                    timer.cancel();
                    type = STATE_REST_OVER;
                }
                broadcastState(type);
                LogUtils.debug("clock service rest over time = " + remainingTime);
            }
        }, 1000, 1000);

    }


    /**
     * Counts up from studyTime, sending STUDY_RUNNING with the growing total each second. The
     * first tick after setOvertimeEnabled(true) sends STATE_OVERTIME once and stops the timer.
     */
    public void startOvertimeCountdown(long studyTime) {

        if (timer != null) {
            timer.cancel();
        }
        remainingTime = studyTime;

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                remainingTime = remainingTime + 1;
                int type = STATE_STUDY_RUNNING;
                if (overtimeEnabled) {
                    timer.cancel();
                    type = STATE_OVERTIME;
                }
                LogUtils.debug("clock service study time over time = " + remainingTime);
                broadcastState(type);
            }
        }, 1000, 1000);

    }

    public void setOvertimeEnabled(boolean enable) {
        this.overtimeEnabled = enable;
    }

    private void playWarningSound() {
        if (warningPlayer == null) {
            warningPlayer = new MediaPlayer();
        }
        // The counter resets so that each alarm gets the first play plus two replays from the
        // completion listener.
        playCount = 0;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            //是否开启语音提醒
            if (UserPrefs.getInstance().isVoiceRemindEnabled()) {
                //过滤静音状态
                if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT){
                // The descriptor is closed in the finally block once the player has copied its
                // offset and length.
                AssetFileDescriptor afd = getResources().getAssets().openFd("warning.mp3");
                try {
                    warningPlayer.reset();
                    warningPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    warningPlayer.prepare();
                    //提示音共播放三次
                    warningPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            try {
                                // playCount goes 0 to 1 and 1 to 2 on replays, then the third
                                // completion releases the player, so the sound plays three times
                                // in all.
                                if (playCount < 2) {
                                    warningPlayer.start();
                                    playCount++;
                                } else {
                                    warningPlayer.release();
                                    warningPlayer = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    warningPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    afd.close();
                }
                    // Runs even when playback threw, because that failure is caught just above.
                    studyHelper.remind();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void broadcastState(int type) {
        Intent intent = new Intent();
        intent.putExtra("time", remainingTime);
        intent.putExtra("type", type);
        intent.setAction(ACTION_CLOCK);
        sendBroadcast(intent);
    }


}
