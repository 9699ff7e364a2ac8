/*
 * Listens to lifecycle events and posts a Boolean on the EventBus tag "is_sound_music_sp". It
 * posts true on a start only when "first_open_app" in the "FirstAPP" preferences is set, and false
 * on every stop. The started flag pairs each start with the next stop.
 */
package com.normedex.diy.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.normedex.diy.utils.SPUtils;

import org.simple.eventbus.EventBus;

public class ApplicationObserver  implements LifecycleEventObserver {
    /**
     * Set by the first ON_START and cleared by ON_STOP, so a second start before a stop posts
     * nothing.
     */
    private boolean started = false;
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                break;
            case ON_START:
                if (!started) {
                    //应用从后台回到前台，在这里处理事件
                    started = true;
                    //首次打开APP时通知开启音乐
                    if(SPUtils.getInstance("FirstAPP").getBoolean("first_open_app")) {
                        EventBus.getDefault().post(true, "is_sound_music_sp");
                    }
                }
                break;
            case ON_RESUME:
                break;
            case ON_PAUSE:
                break;
            case ON_STOP:
                //应用从前台退到后台，在这里处理事件
                started = false;
                // Posted on every stop, even when the preference check at start posted nothing.
                EventBus.getDefault().post(false, "is_sound_music_sp");
                break;
            case ON_DESTROY:
                break;
        }

    }
}
