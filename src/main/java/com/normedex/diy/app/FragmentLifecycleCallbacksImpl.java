/*
 * Logs a debug line when a fragment is created and when it is destroyed, naming the fragment by
 * its toString; the other fragment callbacks keep the base class's empty bodies.
 */
package com.normedex.diy.app;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment lifecycle hooks that GlobalConfiguration hands to the framework; creation and
 * destruction are logged.
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Both logged events share this tag for log filtering.
     */
    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, f + " - onFragmentCreated");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        Log.d(TAG, f + " - onFragmentDestroyed");
    }
}
