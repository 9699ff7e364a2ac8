/*
 * Stores the Application once in init and registers lifecycle callbacks that keep ACTIVITY_LIST
 * ordered, with the most recently created, started or resumed activity last. getTopActivity walks
 * that list from the end. Only destruction removes an entry, so paused or stopped activities stay
 * listed. getApp returns null until init has run, and later calls to init are ignored.
 */
package com.normedex.diy.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Holds the Application for the helpers that need a Context (SPUtils, ToastUtils, ...) and keeps
 * the started activities in order, so the one on top can be found.
 */
public class Utils {

    private static Application sApplication;
    /**
     * Not synchronized; it is changed only from lifecycle callbacks, which arrive on the main
     * thread.
     */
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    public static void init(Application application) {
        if (sApplication != null || application == null) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LIST.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApplication;
    }

    /**
     * The most recently created, started or resumed activity that is not finishing; null if none.
     */
    public static Activity getTopActivity() {
        // Scans from the newest entry backwards and skips activities that are finishing. For
        // example, [A, B] with B finishing returns A.
        for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
            Activity activity = ACTIVITY_LIST.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private static void setTop(Activity activity) {
        // Moves the activity to the end instead of adding a duplicate, so [A, B] with A resumed
        // becomes [B, A]. If the activity is already last, nothing changes.
        if (ACTIVITY_LIST.isEmpty() || ACTIVITY_LIST.getLast() != activity) {
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }
    }
}
