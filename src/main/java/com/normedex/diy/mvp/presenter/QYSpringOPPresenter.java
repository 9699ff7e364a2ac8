/*
 * Drives one screen's network calls: it loads the page data, creates a payment order from an
 * encrypted pay type, claims sign-in gifts through two separate model calls, and reports an
 * order's result. Each method builds its parameters and asks the model for an observable. It runs
 * that observable through RxUtils.applySchedulers with the view and subscribes an
 * ErrorHandleSubscriber that passes the typed result to one view callback. No request state is
 * kept between calls. Only the injected error handler is shared, and it goes to every subscriber.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.PayBean;
import com.normedex.diy.mvp.ui.entity.QYSpringOPBean;
import com.normedex.diy.mvp.ui.entity.SignGiftBean;
import com.normedex.diy.utils.AESCBCUtils;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.QYSpringOPContract;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.jess.arms.di.scope.ActivityScope;

/**
 * QYSpringOPPresenter
 * 描述：QYSpringOP页面的presenter
 */
@ActivityScope
public class QYSpringOPPresenter extends BasePresenter<QYSpringOPContract.Model, QYSpringOPContract.View> {

    /**
     * Handed to every ErrorHandleSubscriber created below.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager appManager;

    @Inject
    public QYSpringOPPresenter(QYSpringOPContract.Model model, QYSpringOPContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取页面信息
     */
    public void loadSpringOpInfo() {
        // The loading indicator is always shown. The view gets a callback on both outcomes: null
        // after the base failure handling, or the parsed bean on success. So showSpringOPInfo must
        // accept null.
        mModel.loadSpringOpInfo().compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<QYSpringOPBean>(errorHandler, new TypeToken<QYSpringOPBean>() { }.getType()) {
            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                mRootView.showSpringOPInfo(null);
            }

            @Override
            public void onSuccess(QYSpringOPBean response) {
                mRootView.showSpringOPInfo(response);
            }
        });
    }

    /**
     * 创建充值订单
     * @param payWay 充值方式
     */
    public void createPayOrder(int payWay) {
        // The pay type is wrapped as a JSON object, so payWay 2 becomes the text {"pay_type":2}
        // before encryption.
        JSONObject object = new JSONObject();
        try {
            object.put("pay_type", payWay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = new TreeMap<>();
        // The whole JSON text is encrypted by AESCBCUtils and sent as the single "key" parameter,
        // so the request carries no plain pay_type field.
        params.put("key", AESCBCUtils.encrypt(object.toString()));
        // Only success reaches the view, with the parsed PayBean; a failed order creation ends in
        // the subscriber's default handling and the view is not called.
        mModel.loadSpringOpDetail(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<PayBean>(errorHandler, new TypeToken<PayBean>() { }.getType()) {
            @Override
            public void onSuccess(PayBean response) {
                mRootView.onPayOrderCreated(response);
            }
        });
    }

    /**
     * 领取签到礼物
     * @param reward 奖励类型
     * @param rewardLevel 礼物等级
     */
    public void receiveSignGift(int reward, int rewardLevel) {
        // TreeMap keeps keys sorted, so the request carries reward before reward_level.
        Map<String, Object> params = new TreeMap<>();
        params.put("reward", reward);
        params.put("reward_level", rewardLevel);
        // This variant goes through submitSpringOp and always passes -1 as the state, where
        // receiveSignGiftWithState passes its caller's value instead.
        mModel.submitSpringOp(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<SignGiftBean>(errorHandler, new TypeToken<SignGiftBean>() { }.getType()) {
            @Override
            public void onSuccess(SignGiftBean response) {
                // 领取成功，显示领取结果
                mRootView.onGiftReceived(response, rewardLevel, -1);
            }
        });
    }

    /**
     * 领取签到礼物
     * @param reward 奖励类型
     * @param rewardLevel 礼物等级
     * @param state 传给页面的状态值
     */
    public void receiveSignGiftWithState(int reward, int rewardLevel, int state) {
        Map<String, Object> params = new TreeMap<>();
        params.put("reward", reward);
        params.put("reward_level", rewardLevel);
        // Same parameters as receiveSignGift, but sent through loadSpringOpRecords, and the
        // caller's state goes through unchanged to onGiftReceived along with rewardLevel.
        mModel.loadSpringOpRecords(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<SignGiftBean>(errorHandler, new TypeToken<SignGiftBean>() { }.getType()) {
            @Override
            public void onSuccess(SignGiftBean response) {
                mRootView.onGiftReceived(response, rewardLevel, state);
            }
        });
    }

    /**
     * 上报订单状态
     * @param productType 商品类型
     * @param orderNum 订单号
     * @param elementType 元素类型
     */
    public void verifyOrder(int productType, String orderNum, int elementType) {
        Map<String, Object> params = new TreeMap<>();
        params.put("product_type", productType);
        params.put("order_num", orderNum);
        params.put("element_type", elementType);
        // The response body is ignored: success is reported as onPayResult(true), and a request
        // error as onPayResult(false) after the base handling.
        mModel.loadSpringOpRank(params).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() { }.getType()) {
            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                mRootView.onPayResult(false);
            }

            @Override
            public void onSuccess(Object response) {
                mRootView.onPayResult(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the injected references are dropped; errorHandler is null
        // from here on, so no new request should be started.
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        application = null;
    }
}
