/*
 * Fetches three independent pieces for one screen: a banner list, a topic list and a statistics
 * object. Each goes through its own model call with the shared scheduler transform, and an
 * ErrorHandleSubscriber forwards the result to the matching view method. The three calls share no
 * state and can run in any order.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.AdPromoteBean;
import com.normedex.diy.mvp.ui.entity.NoticeStatisticsBean;
import com.normedex.diy.mvp.ui.entity.TopicBean;
import com.normedex.diy.mvp.contract.WorldContract;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class WorldPresenter extends BasePresenter<WorldContract.Model, WorldContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;


    @Inject
    public WorldPresenter(WorldContract.Model model, WorldContract.View rootView) {
        super(model, rootView);
    }

    /** 加载广告 */
    public void loadAds() {
        // This passes the fixed name "world" to the model. Only success reaches the view, so on
        // failure showBanners is never called.
        mModel.getWorldByName("world")
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<AdPromoteBean>>(errorHandler, new TypeToken<List<AdPromoteBean>>() {

                }.getType()) {
                    @Override
                    public void onSuccess(List<AdPromoteBean> data) {
                        mRootView.showBanners(data);
                    }
                });
    }

    /** 加载话题 */
    public void loadTopics() {
        mModel.getWorldById( 30)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TopicBean>>(errorHandler, new TypeToken<List<TopicBean>>() {

                }.getType()) {
                    @Override
                    public void onRequestError(String msg) {
                        // Only a request error hides the refresh indicator here. This presenter
                        // does not call hideRefreshing on success or on a data error.
                        super.onRequestError(msg);
                        mRootView.hideRefreshing();
                    }

                    @Override
                    public void onSuccess(List<TopicBean> data) {
                        mRootView.showTopics(data);
                    }
                });
    }

    /** 加载统计信息 */
    public void loadStatistics() {
        // This call takes no argument, and the result goes straight to setNoticeStatistics.
        mModel.getWorldInfo()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<NoticeStatisticsBean>(errorHandler, new TypeToken<NoticeStatisticsBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(NoticeStatisticsBean data) {
                        mRootView.setNoticeStatistics(data);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after the base teardown.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
