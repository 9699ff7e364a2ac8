/*
 * Loads the adoption ranking as a List<RankingBean> and shows it through showRankList. A success
 * passes the parsed list. Each overridden failure callback runs the base handling first and then
 * calls showRankList with a fresh empty list, so the view receives a failed load as an empty
 * ranking through the same method.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.RankingBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class AdoptRankPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AdoptRankContract.Model, com.normedex.diy.mvp.contract.AdoptRankContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AdoptRankPresenter(com.normedex.diy.mvp.contract.AdoptRankContract.Model model, com.normedex.diy.mvp.contract.AdoptRankContract.View rootView) {
        super(model, rootView);
    }

    public void loadRank() {
        // Composed with true and the root view. The query takes no arguments, so every call asks
        // for the same ranking with no page number.
        mModel.queryAdoptRank()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<RankingBean>>(rxErrorHandler,
                        new TypeToken<List<RankingBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<RankingBean> list) {
                        mRootView.showRankList(list);
                    }

                    // Each error override calls super before showRankList and creates a new
                    // ArrayList on every call, so no list instance is shared between loads.
                    @Override
                    public void onStatusError(int code) {
                        super.onStatusError(code);
                        mRootView.showRankList(new ArrayList<>());
                    }

                    @Override
                    public void onServerError(int code, String errorMessage) {
                        super.onServerError(code, errorMessage);
                        mRootView.showRankList(new ArrayList<>());
                    }

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.showRankList(new ArrayList<>());
                    }

                    @Override
                    public void onResultError(String value, String msg) {
                        super.onResultError(value, msg);
                        mRootView.showRankList(new ArrayList<>());
                    }

                    // The rankingBeans passed with a data error are dropped, and the view gets an
                    // empty list instead of them.
                    @Override
                    public void onDataError(String value, List<RankingBean> rankingBeans) {
                        super.onDataError(value, rankingBeans);
                        mRootView.showRankList(new ArrayList<>());
                    }
                });
    }

    /**
     * The injected references are cleared after the base teardown. A loadRank call after this
     * would pass a null error handler to its subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
