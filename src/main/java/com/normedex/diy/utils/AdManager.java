package com.normedex.diy.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.normedex.diy.mvp.ui.listener.AdCallback;
import com.normedex.diy.mvp.ui.listener.CompleteCallback;

/**
 * Ads. Whether a place may show one follows the backend's advert switch (stored by SPVersion in
 * the "AD_SP_NAME" store). No ad network is part of this build: no ad is shown, a banner reports
 * itself closed and a reward video/ad reports itself watched to the end, so the screens take their
 * no-ad paths and give their rewards.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ switches

    public boolean isAdEnabled() {
        return SPUtils.getInstance(SPUtilsConstant.ad_sp_name).getBoolean(SPUtilsConstant.ad_status, false);
    }

    public boolean isPopupAdEnabled() {
        return isAdEnabled();
    }

    public boolean isSignInAdEnabled() {
        return isAdEnabled();
    }

    public boolean isTaskAdEnabled() {
        return isAdEnabled();
    }

    public boolean isTaskDoubleEnabled() {
        return isAdEnabled();
    }

    public boolean isRewardAdEnabled() {
        return isAdEnabled();
    }

    public boolean isRewardVideoEnabled() {
        return isAdEnabled();
    }

    public boolean isVideoUnlockEnabled() {
        return isAdEnabled();
    }

    public boolean isPendantFreeBuyAdEnabled() {
        return isAdEnabled();
    }

    public boolean isFontFreeBuyAdEnabled() {
        return isAdEnabled();
    }

    public boolean isTextFreeBuyAdEnabled() {
        return isAdEnabled();
    }

    /**
     * Whether a reward video has been loaded and can be shown at once: never here.
     */
    public boolean isRewardReady() {
        return false;
    }

    // ------------------------------------------------------------------ banners in a container

    /**
     * No ad to put in the container: it is hidden and the callback told the ad closed.
     */
    public void loadExpressAd(FragmentActivity activity, ViewGroup container, String codeId, int width, int height, AdCallback callback) {
        noAd(container, callback);
    }

    public void showBannerAd(FragmentActivity activity, ViewGroup container, String codeId, int width, int height, AdCallback callback) {
        noAd(container, callback);
    }

    public void showPopupAd(FragmentActivity activity, ViewGroup container, String codeId, int width, int height, AdCallback callback) {
        noAd(container, callback);
    }

    private void noAd(final ViewGroup container, final AdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
    }

    // ------------------------------------------------------------------ reward videos

    /**
     * No video is played: the callback hears that it was watched to the end, so the reward is given.
     */
    public void showRewardVideo(String codeId, Activity activity, CompleteCallback callback) {
        noVideo(callback);
    }

    public void showRewardAd(String codeId, Activity activity, CompleteCallback callback) {
        noVideo(callback);
    }

    public void showAd(String codeId, Activity activity, CompleteCallback callback) {
        noVideo(callback);
    }

    private void noVideo(final CompleteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
