/*
 * Counts started activities across the whole app and notifies listeners when that count goes from
 * zero to one (foreground) and from one to zero (background). init registers a single shared
 * instance with the Application, and addListener attaches foreground and background listeners to
 * it, which are kept in separate lists. onActivityStarted and onActivityStopped keep the count,
 * and the other lifecycle callbacks do nothing.
 */
package com.normedex.musiclib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the app as a whole comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface OnForegroundListener {
        void onBecameForeground();
    }

    public interface OnBackgroundListener {
        void onBecameBackground();
    }

    /**
     * The shared instance created and registered by init; it lives as long as the process.
     */
    private static ForegroundCallbacks sInstance;

    private final List<OnForegroundListener> foregroundListeners = new ArrayList<>();
    private final List<OnBackgroundListener> backgroundListeners = new ArrayList<>();
    /**
     * Started minus stopped activities since registration; 0 means the app is in the background.
     */
    private int startedCount;

    /**
     * Registers once with the application; later calls return the same instance.
     */
    public static synchronized ForegroundCallbacks init(Application application) {
        if (sInstance == null) {
            sInstance = new ForegroundCallbacks();
            // Registration happens only here, so the callbacks are never attached twice however
            // often init runs.
            application.registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * Either listener may be null and is then skipped; returning this lets calls be chained after
     * init.
     */
    public ForegroundCallbacks addListener(OnForegroundListener foregroundListener, OnBackgroundListener backgroundListener) {
        if (foregroundListener != null) {
            foregroundListeners.add(foregroundListener);
        }
        if (backgroundListener != null) {
            backgroundListeners.add(backgroundListener);
        }
        return this;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the zero-to-one step fires, so moving from one activity to the next, where the new
        // one starts before the old one stops, raises no event.
        if (startedCount == 1) {
            // Iterating over a copy lets a listener add listeners during the callback without
            // disturbing this loop.
            for (OnForegroundListener listener : new ArrayList<>(foregroundListeners)) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop without a matching start, such as for an activity started before registration, is
        // ignored so the count never goes below zero.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (OnBackgroundListener listener : new ArrayList<>(backgroundListeners)) {
                    listener.onBecameBackground();
                }
            }
        }
    }

    /**
     * Required by the callbacks interface; creation, resume, pause, state saving and destruction
     * do not affect the count.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
