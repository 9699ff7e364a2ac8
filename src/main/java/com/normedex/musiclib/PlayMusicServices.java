/*
 * Runs a single looping MediaPlayer driven only by start commands; the service cannot be bound.
 * Each command is one action on the shared player and on playingTrack, the track that player was
 * built for. Play reuses the player when the stored track has not changed and otherwise releases
 * it and builds a new one; stop and onDestroy release it.
 */
package com.normedex.musiclib;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.normedex.diy.utils.SPUtils;

/**
 * Plays the chosen background music in a loop. The start intent's "type" says what to do: 1 play
 * (resume, or start the track stored under "bg_music_content"), 2 pause, 3 stop. Track "5" is the
 * raw resource bg_music_5, and so on; the default is track 5.
 */
public class PlayMusicServices extends Service {

    /**
     * Null when nothing is loaded; play, release and the pause command all check for it.
     */
    private MediaPlayer mediaPlayer;
    private String playingTrack;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives 0, which the switch ignores.
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                play();
                break;
            case 2:
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case 3:
                release();
                stopSelf();
                break;
            default:
                break;
        }
        // The system does not recreate the service after killing it, so playback resumes only on a
        // new play command.
        return START_NOT_STICKY;
    }

    private void play() {
        String track = SPUtils.getInstance().getString("bg_music_content");
        if (track.isEmpty()) {
            track = "5";
        }
        // Same track as the loaded player: resume it if paused rather than reload it.
        if (mediaPlayer != null && track.equals(playingTrack)) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            return;
        }
        release();
        // getIdentifier returns 0 when no raw resource has that name, so an unknown track plays
        // nothing and leaves the player released.
        int resId = getResources().getIdentifier("bg_music_" + track, "raw", getPackageName());
        if (resId == 0) {
            return;
        }
        // MediaPlayer.create returns null when the resource cannot be prepared; playingTrack is
        // then left null.
        mediaPlayer = MediaPlayer.create(this, resId);
        if (mediaPlayer != null) {
            playingTrack = track;
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Clearing the track too makes the next play build a new player.
            playingTrack = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
