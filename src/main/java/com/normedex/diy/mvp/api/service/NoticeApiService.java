/*
 * Gives screens one-call access to account, settings, IM, gift, rank and config requests without a
 * presenter. Each method builds the Retrofit call through the application-wide repository manager
 * and hands it to ServiceCalls, which runs it on an IO thread and answers on the main thread.
 * Reads use ServiceCalls.enqueue with a TypeToken-captured type, so the data arrives as the right
 * bean or list, or as null on failure. Actions use ServiceCalls.done and report true or false.
 * Parameter maps go into a TreeMap signed with an MD5 digest of the getSign2 string plus
 * ApiService.APP_KEY, while calls without a map carry ApiService.signD. bindPhone and changeFollow
 * adapt the Boolean outcome to their own callback types.
 */
package com.normedex.diy.mvp.api.service;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.IRepositoryManager;
import com.normedex.diy.mvp.api.Api;
import com.normedex.diy.mvp.ui.IM.entity.EmoticonTabBean;
import com.normedex.diy.mvp.ui.YearEndReview.entity.YearEndRBean;
import com.normedex.diy.mvp.ui.entity.AccountBean;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.mvp.ui.entity.ConfRankBean;
import com.normedex.diy.mvp.ui.entity.DisableBean;
import com.normedex.diy.mvp.ui.entity.NoticeSettingBean;
import com.normedex.diy.mvp.ui.entity.SensWordsBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.homein.entity.GiftBean;
import com.normedex.diy.mvp.ui.homein.entity.HomeInRankBean;
import com.normedex.diy.mvp.ui.listener.ActionCallback;
import com.normedex.diy.mvp.ui.listener.FollowCallback;
import com.normedex.diy.mvp.ui.listener.ResultCallback;
import com.normedex.diy.mvp.ui.sharedp.SPConfInfo;
import com.normedex.diy.utils.MapUtils;
import com.normedex.diy.utils.Md5Utils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests screens make directly (settings, IM, ranks, account), answered through callbacks on the main thread.
 */
public class NoticeApiService {

    /**
     * Taken from the application component when constructed; every method reuses it.
     */
    IRepositoryManager mRepositoryManager;

    /**
     * Looks the manager up through BaseApp.getInstance(), so the service can only be built once
     * the application instance exists.
     */
    public NoticeApiService() {
        this.mRepositoryManager = ServiceCalls.repositoryManager();
    }

    /**
     * The callback receives only Boolean true or false; ResultCallback<Object> fits the
     * ResultCallback<? super Boolean> that done expects.
     */
    public void applyCancelAccount(String reason, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("reason", reason);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .applyCancelAccount(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    /**
     * ActionCallback is not a ResultCallback, so the lambda forwards the accepted or rejected flag
     * to it unchanged.
     */
    public void bindPhone(String zone, String phone, String code, ActionCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("zone", zone);
        params.put("phone", phone);
        params.put("code", code);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .bindPhone(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), success -> callback.onResult(success));
    }

    /**
     * On success the callback receives the followState that was requested, not a state read back
     * from the server; on failure it is never called, so the caller hears nothing when the change
     * is rejected.
     */
    public void changeFollow(int userId, int userType, int followState, FollowCallback callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", userId);
        params.put("user_type", userType);
        params.put("follow_state", followState);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .changeFollow(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), success -> {
            if (success) {
                callback.onResult(followState);
            }
        });
    }

    /**
     * Unlike the other reads, this one sends its content inside a signed parameter map; null
     * reaches the callback if the request fails.
     */
    public void checkSensitiveWords(String content, ResultCallback<SensWordsBean> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("content", content);
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .checkSensitiveWords(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), new TypeToken<SensWordsBean>() {
        }.getType(), callback);
    }

    public void getAccountInfo(ResultCallback<AccountBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getAccountInfo(ApiService.signD), new TypeToken<AccountBean>() {
        }.getType(), callback);
    }

    /**
     * type is forwarded unchanged to getConfRank; the callback gets a ConfRankBean or null.
     */
    public void getConfRank(int type, ResultCallback<ConfRankBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getConfRank(ApiService.signD, type), new TypeToken<ConfRankBean>() {
        }.getType(), callback);
    }

    /**
     * Fetches the same config as syncConfig, but hands it to the caller instead of storing it.
     */
    public void getConfig(ResultCallback<ConfBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getConf(ApiService.signD), new TypeToken<ConfBean>() {
        }.getType(), callback);
    }

    public void getDisableInfo(int userId, ResultCallback<DisableBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getDisableInfo(ApiService.signD, userId), new TypeToken<DisableBean>() {
        }.getType(), callback);
    }

    public void getEmoticons(ResultCallback<List<EmoticonTabBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getEmoticons(ApiService.signD), new TypeToken<List<EmoticonTabBean>>() {
        }.getType(), callback);
    }

    public void getGifts(int userId, ResultCallback<List<GiftBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getGifts(ApiService.signD, userId), new TypeToken<List<GiftBean>>() {
        }.getType(), callback);
    }

    public void getNoticeSettings(ResultCallback<NoticeSettingBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getNoticeSettings(ApiService.signD), new TypeToken<NoticeSettingBean>() {
        }.getType(), callback);
    }

    /**
     * Paging is left to the caller: page and size go to the server as passed.
     */
    public void getRankList(int userId, int page, int size, ResultCallback<List<HomeInRankBean>> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getRankList(ApiService.signD, userId, page, size), new TypeToken<List<HomeInRankBean>>() {
        }.getType(), callback);
    }

    /**
     * This overload looks the user up by account string through getUserInfoByAccount; the int
     * overload below goes by id through getUserInfoById.
     */
    public void getUserInfo(String account, ResultCallback<UserBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserInfoByAccount(ApiService.signD, account), new TypeToken<UserBean>() {
        }.getType(), callback);
    }

    public void getUserInfo(int userId, ResultCallback<UserBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserInfoById(ApiService.signD, userId), new TypeToken<UserBean>() {
        }.getType(), callback);
    }

    public void getYearEndReport(ResultCallback<YearEndRBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getYearEndReport(ApiService.signD), new TypeToken<YearEndRBean>() {
        }.getType(), callback);
    }

    /**
     * Asks for user info with no account or id argument, unlike the two getUserInfo overloads,
     * which name the user.
     */
    public void refresh(ResultCallback<UserBean> callback) {
        ServiceCalls.enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getUserInfo(ApiService.signD), new TypeToken<UserBean>() {
        }.getType(), callback);
    }

    /**
     * Sends type in a signed map; the callback only learns whether the server accepted it.
     */
    public void switchNotice(int type, ResultCallback<Object> callback) {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", type);
        ServiceCalls.done(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .switchNotice(Md5Utils.digest(MapUtils.getSign2(params) + ApiService.APP_KEY), params), callback);
    }

    /**
     * Refreshes the stored config with no caller callback. ConfBean.class serves as the type
     * because the bean is not generic, and the explicit <ConfBean> lets the lambda receive a typed
     * bean.
     */
    public void syncConfig() {
        ServiceCalls.<ConfBean>enqueue(mRepositoryManager
                .obtainRetrofitService(Api.class)
                .getConf(ApiService.signD), ConfBean.class, confBean -> {
            // enqueue hands null on any failure, so this check keeps the last stored config
            // instead of overwriting it with null.
            if (confBean != null) {
                SPConfInfo.setConfBean(confBean);
            }
        });
    }
}
