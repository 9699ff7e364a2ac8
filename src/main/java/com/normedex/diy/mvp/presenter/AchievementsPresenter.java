/*
 * Loads the achievements list and changes marks for a fragment. loadAchievements fetches all
 * achievements, and loadMarkedAchievements changes one mark. Each composes the model's observable
 * with RxUtils.applySchedulers(true, mRootView) and passes the parsed List<AchievementsBean> to
 * the view. Errors get only the subscriber's own handling.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.AchievementsBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class AchievementsPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AchievementsContract.Model, com.normedex.diy.mvp.contract.AchievementsContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AchievementsPresenter(com.normedex.diy.mvp.contract.AchievementsContract.Model model, com.normedex.diy.mvp.contract.AchievementsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取全部成就
     */
    public void loadAchievements() {
        // The TypeToken keeps List<AchievementsBean> together with its element type, which a plain
        // class literal would lose to erasure.
        mModel.queryAchievementList()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<AchievementsBean>>(rxErrorHandler,
                        new TypeToken<List<AchievementsBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<AchievementsBean> list) {
                        mRootView.showAchievements(list);
                    }
                });
    }

    /**
     * 修改成就标记
     *
     * @param markId   成就id
     * @param ifUnmark 是否取消标记
     */
    public void loadMarkedAchievements(String markId, boolean ifUnmark) {
        // Only mark_id is sent. ifUnmark never reaches the model, so the request is identical for
        // marking and unmarking, and the flag is only captured for the view callback.
        Map<String, Object> map = new TreeMap<>();
        map.put("mark_id", markId);
        mModel.queryAchievements(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<AchievementsBean>>(rxErrorHandler,
                        new TypeToken<List<AchievementsBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<AchievementsBean> markedList) {
                        // markedList comes from the response. ifUnmark is the caller's flag,
                        // passed back unchanged.
                        mRootView.showMarkResult(markedList, ifUnmark);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
