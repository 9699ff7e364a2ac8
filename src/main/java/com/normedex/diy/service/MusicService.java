/*
 * Plays one looping audio file for clients bound through LocalBinder, with pause, start, stop and
 * restart controls on a single MediaPlayer that is released when the service is destroyed.
 */
package com.normedex.diy.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class MusicService extends Service {

    public class LocalBinder extends Binder {

        public MusicService getService() {
            return MusicService.this;
        }

    }

    public final IBinder binder = new LocalBinder();

    /**
     * The player is set to null in onDestroy, which the null checks in pause, start and stop guard
     * against.
     */
    public MediaPlayer player = new MediaPlayer();

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Loading is asynchronous. Playback begins in the prepared callback, which loops the file and
     * starts it only if it is not already playing. Failures such as a bad path are printed and
     * leave the player idle.
     */
    public void play(String filePath) {

        try {
            player.reset();
            player.setDataSource(filePath);
            player.prepareAsync();
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!player.isPlaying()) {
                        player.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A playing player is stopped and then prepared again synchronously, since start needs a
     * prepared state after stop. In every case, start is then called.
     */
    public void restart() {
        try {
            if (player.isPlaying()) {
                stop();
                player.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        start();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
