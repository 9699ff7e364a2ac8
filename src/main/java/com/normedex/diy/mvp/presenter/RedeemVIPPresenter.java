package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.RedeemBean;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.RedeemVIPContract;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.jess.arms.di.scope.ActivityScope;

/**
 * RedeemVIPPresenter
 * 描述：兑换VIP界面的presenter
 */
@ActivityScope
public class RedeemVIPPresenter extends BasePresenter<RedeemVIPContract.Model, RedeemVIPContract.View> {

    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public RedeemVIPPresenter(RedeemVIPContract.Model model, RedeemVIPContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取兑换相关数据
     */
    public void loadRedeemInfo() {
        // Failure still reaches the view, as null after the base handling, so setRedeemData must
        // accept null.
        mModel.loadVipProducts().compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<RedeemBean>(errorHandler, new TypeToken<RedeemBean>() { }.getType()) {
            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                mRootView.setRedeemData(null);
            }

            @Override
            public void onSuccess(RedeemBean response) {
                mRootView.setRedeemData(response);
            }
        });
    }

    /**
     * 兑换vip会员
     * @param days vip天数
     * @param position item的位置
     */
    public void redeemVip(int days, int position) {
        Map<String, Object> params = new TreeMap<>();
        params.put("days", days);
        // Only days goes to the server. position is echoed back to the view to identify the item.
        // The view is called only on success, so onExchangeResult never receives false from here;
        // failures end in ErrorHandleSubscriber.
        mModel.redeemVip(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() { }.getType()) {
            @Override
            public void onSuccess(Object response) {
                mRootView.onExchangeResult(true, position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are released after the base cleanup, so this presenter keeps no
        // link to them once destroyed.
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
