/*
 * Installs MultiDex as soon as the base context attaches, during app start-up; onCreate and
 * onTerminate do nothing.
 */
package com.normedex.diy.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.jess.arms.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
        //这里比 onCreate 先执行
        MultiDex.install(base);
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate(Application application) {
    }
}
