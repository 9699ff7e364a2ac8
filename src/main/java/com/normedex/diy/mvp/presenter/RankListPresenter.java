/*
 * Fetches paged ranking lists for a fragment and follows a user from a ranking row. Five loaders
 * each call a different model method with the same type, page and pageSize. Each hands the
 * resulting list to a view callback together with the unchanged page and pageSize, and
 * loadRankingTotal and loadRankingOverall share one callback. followRankingUser sends the row's
 * user identifiers and reports back the row and its list position. The presenter keeps no paging
 * state; the caller picks the page, and failures get only the subscriber's default handling.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.RankingBean;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.RankListContract;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.FragmentScope;

/**
 * RankListPresenter
 * 描述：获取排行榜榜单列表的presenter
 */
@FragmentScope
public class RankListPresenter extends BasePresenter<RankListContract.Model, RankListContract.View> {

    /**
     * Passed to every subscriber, so failures of all six requests share one handling path.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public RankListPresenter(RankListContract.Model model, RankListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取日榜榜单
     * @param type 榜单类型
     * @param page 页码
     * @param pageSize 页大小
     */
    public void loadRankingDaily(final int type, final int page, final int pageSize) {
        // page and pageSize are echoed to onDailyRankLoaded as given, so the view can place the
        // list without tracking its own requests.
        mModel.loadRankByPeriod(type, page, pageSize).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<RankingBean>>(errorHandler, new TypeToken<List<RankingBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RankingBean> response) {
                mRootView.onDailyRankLoaded(response, page, pageSize);
            }
        });
    }

    /**
     * 获取周榜榜单
     * @param type 榜单类型
     * @param page 页码
     * @param pageSize 页大小
     */
    public void loadRankingWeekly(final int type, final int page, final int pageSize) {
        // Weekly lists come from loadRankByCategory and go to onWeeklyRankLoaded.
        mModel.loadRankByCategory(type, page, pageSize).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<RankingBean>>(errorHandler, new TypeToken<List<RankingBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RankingBean> response) {
                mRootView.onWeeklyRankLoaded(response, page, pageSize);
            }
        });
    }

    /**
     * 获取月榜榜单
     * @param type 榜单类型
     * @param page 页码
     * @param pageSize 页大小
     */
    public void loadRankingMonthly(final int type, final int page, final int pageSize) {
        // Monthly lists come from loadRankPage and go to onMonthlyRankLoaded.
        mModel.loadRankPage(type, page, pageSize).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<RankingBean>>(errorHandler, new TypeToken<List<RankingBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RankingBean> response) {
                mRootView.onMonthlyRankLoaded(response, page, pageSize);
            }
        });
    }

    /**
     * 获取总榜榜单
     * @param type 榜单类型
     * @param page 页码
     * @param pageSize 页大小
     */
    public void loadRankingTotal(final int type, final int page, final int pageSize) {
        // Total lists come from loadRankDetail.
        mModel.loadRankDetail(type, page, pageSize).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<RankingBean>>(errorHandler, new TypeToken<List<RankingBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RankingBean> response) {
                mRootView.onTotalRankLoaded(response, page, pageSize);
            }
        });
    }

    /**
     * 获取总体榜单，结果同样交给总榜显示
     * @param type 榜单类型
     * @param page 页码
     * @param pageSize 页大小
     */
    public void loadRankingOverall(final int type, final int page, final int pageSize) {
        // Results land in onTotalRankLoaded, the same view method loadRankingTotal uses. The view
        // cannot tell which of the two requests produced a list.
        mModel.loadRankSummary(type, page, pageSize).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<List<RankingBean>>(errorHandler, new TypeToken<List<RankingBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RankingBean> response) {
                mRootView.onTotalRankLoaded(response, page, pageSize);
            }
        });
    }

    /**
     * 关注排行榜中用户
     * @param info 榜单条目信息
     * @param position 列表中处于的位置
     */
    public void followRankingUser(final RankingBean info, final int position) {
        // Two identifiers from the row are sent, its id number as user_num and its user field as
        // user; the TreeMap sorts them, putting user before user_num.
        Map<String, Object> params = new TreeMap<>();
        params.put("user_num", info.getIdNum());
        params.put("user", info.getUser());
        // On success only, the view receives the same RankingBean and position it passed in so it
        // can update that row; a failed follow leaves the view uncalled.
        mModel.loadRankByFilter(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() { }.getType()) {
            @Override
            public void onSuccess(Object response) {
                mRootView.onFollowStateChanged(info, position);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then the injected references are cleared, so this presenter should
        // not start requests afterwards.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
