/*
 * Loads redeem records ten at a time and keeps the next page number itself, so the view only asks
 * for either a refresh or the next batch.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.RedeemVipBean;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.RedeemRecordsContract;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.ActivityScope;

/**
 * RedeemRecordsPresenter
 * 描述：兑换记录的presenter
 */
@ActivityScope
public class RedeemRecordsPresenter extends BasePresenter<RedeemRecordsContract.Model, RedeemRecordsContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    /**
     * Next page to request, counted from 1; only a successful, non-empty load advances it.
     */
    private int page = 1;

    @Inject
    public RedeemRecordsPresenter(RedeemRecordsContract.Model model, RedeemRecordsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取兑换记录数据
     * @param isRefresh 是否重新获取数据
     * @param showLoading 是否显示加载状态
     */
    public void loadRedeemRecords(final boolean isRefresh, boolean showLoading) {
        // A refresh restarts at page 1 before the request, so the isRefresh flag passed to the
        // view matches the page that was asked for.
        if (isRefresh) {
            page = 1;
        }
        mModel.loadRedeemRecords(page, 10).compose(RxUtils.applySchedulers(showLoading, mRootView)).subscribe(new ErrorHandleSubscriber<List<RedeemVipBean>>(errorHandler, new TypeToken<List<RedeemVipBean>>() { }.getType()) {
            @Override
            public void onSuccess(List<RedeemVipBean> response) {
                // The list is handed over before page moves. For example, after a refresh returns
                // 10 records page becomes 2, while an empty or null result leaves it unchanged, so
                // the next load asks for the same page again.
                mRootView.setRecords(isRefresh, response);
                if (response != null && response .size() > 0) {
                    page++;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
