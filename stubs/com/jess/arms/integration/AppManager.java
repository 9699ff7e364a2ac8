// Stand-in for the MVPArms framework (com.jess.arms): keeps the live activities, to start screens from and show messages on.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.mApplication = application;
    }

    /** The activity created or resumed last that is not destroyed yet; null when none is. */
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        }
    }

    public void showSnackbar(String message) {
        Activity top = getTopActivity();
        if (top != null) {
            View view = top.getWindow().getDecorView().findViewById(android.R.id.content);
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    /**
     * Resuming moves the activity to the end of the list, so resume order decides the top
     * activity. The framework keeps the resumed activity in a separate current-activity field and
     * leaves the list in creation order.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
