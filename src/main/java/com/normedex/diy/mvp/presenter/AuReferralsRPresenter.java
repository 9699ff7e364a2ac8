/*
 * Loads two lists of AuReferralsRBean, the referrals and the referral records. Each list comes
 * from its own model query composed with RxUtils.applySchedulers(true, mRootView). On success the
 * parsed list goes to showList. On a server, request, result or data error the base handling runs
 * first, and then showList receives a fresh empty list. The two loaders are independent and keep
 * no state in this class.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.referrals.entity.AuReferralsRBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Both loaders report through the same showList, so the view cannot tell referrals from
 * referral records by the callback alone.
 */
@ActivityScope
public class AuReferralsRPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AuReferralsContract.Model, com.normedex.diy.mvp.contract.AuReferralsContract.View> {
    /**
     * Shared by the subscribers of both loaders and cleared in onDestroy.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AuReferralsRPresenter(com.normedex.diy.mvp.contract.AuReferralsContract.Model model, com.normedex.diy.mvp.contract.AuReferralsContract.View rootView) {
        super(model, rootView);
    }

    public void loadReferrals() {
        mModel.queryReferrals()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<AuReferralsRBean>>(rxErrorHandler,
                        new TypeToken<List<AuReferralsRBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<AuReferralsRBean> list) {
                        // The parsed list is forwarded as is. If both loaders run at once, the two
                        // showList calls arrive in response order, not call order.
                        mRootView.showList(list);
                    }

                    // onStatusError is not overridden here. A status error runs only the base
                    // handling, and showList is not called at all.
                    @Override
                    public void onServerError(int code, String errorMessage) {
                        super.onServerError(code, errorMessage);
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onResultError(String value, String msg) {
                        super.onResultError(value, msg);
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onDataError(String value, List<AuReferralsRBean> auReferralsRBeans) {
                        // The auReferralsRBeans from a data error are dropped, and the view gets a
                        // new empty list, as in the other overridden failures.
                        super.onDataError(value, auReferralsRBeans);
                        mRootView.showList(new ArrayList<>());
                    }
                });
    }

    /**
     * Follows the same flow as loadReferrals but uses queryReferralRecords. It also lacks an
     * onStatusError override, so a status error leaves the view without any showList call.
     */
    public void loadReferralRecords() {
        mModel.queryReferralRecords()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<AuReferralsRBean>>(rxErrorHandler,
                        new TypeToken<List<AuReferralsRBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<AuReferralsRBean> list) {
                        mRootView.showList(list);
                    }

                    @Override
                    public void onServerError(int code, String errorMessage) {
                        super.onServerError(code, errorMessage);
                        // Each failure runs super before showList, so the base handling finishes
                        // before the view receives the empty list.
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onResultError(String value, String msg) {
                        super.onResultError(value, msg);
                        mRootView.showList(new ArrayList<>());
                    }

                    @Override
                    public void onDataError(String value, List<AuReferralsRBean> auReferralsRBeans) {
                        // The data-error beans are dropped here as well.
                        super.onDataError(value, auReferralsRBeans);
                        mRootView.showList(new ArrayList<>());
                    }
                });
    }

    /**
     * The base onDestroy runs first, and then the three injected references are set to null. A
     * load started after this would build its subscriber with a null error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
