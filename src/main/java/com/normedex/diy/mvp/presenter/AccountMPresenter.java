/*
 * Drives the account management screen. Each public method asks the model for an observable,
 * composes it with RxUtils.applySchedulers bound to the root view, and subscribes an
 * HttpResultSubscriber whose onSuccess reports to one view callback. The four requests are
 * independent and share only the injected error handler. None overrides an error callback, so
 * failures get only the subscriber's own handling. loadBindingInfo is the only one composed with
 * false rather than true.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindingBean;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 账户管理界面
 */
@ActivityScope
public class AccountMPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AccountMContract.Model, com.normedex.diy.mvp.contract.AccountMContract.View>  {
    /**
     * Handed to every subscriber built below. onDestroy sets it to null, so a request started
     * after that would give its subscriber a null handler.
     */
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AccountMPresenter(com.normedex.diy.mvp.contract.AccountMContract.Model model, com.normedex.diy.mvp.contract.AccountMContract.View view) {
        super(model, view);
    }

    /**
     * 获取绑定信息
     */
    public void loadBindingInfo() {
        mModel.fetchAccountList()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new HttpResultSubscriber<BindingBean>(rxErrorHandler, new TypeToken<BindingBean>() {}.getType()) {
                    @Override
                    public void onSuccess(BindingBean bean) {
                        mRootView.showBindingInfo(bean);
                    }
                });
    }

    /**
     * 绑定、修改账户
     *
     * @param type     type
     * @param openId   openId
     * @param unionId  unionId
     * @param nickname nickname
     * @param avatar   avatar
     * @param sex      sex
     */
    public void bindAccount(int type, String openId, String unionId, String nickname, String avatar, String sex) {
        // The TreeMap orders the six keys alphabetically, so the model gets avatar, nickname,
        // open_id, sex, type, union_id in that order whatever the put order. type is stored boxed
        // as an Integer, and the other values stay Strings, null ones included.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", type);
        map.put("open_id", openId);
        map.put("union_id", unionId);
        map.put("nickname", nickname);
        map.put("avatar", avatar);
        map.put("sex", sex);
        mModel.bindAccount(map)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        // type is captured from the call, so the view is told the account type the
                        // request was made with, not a value read from the response.
                        mRootView.onAccountBound(type);
                    }
                });
    }

    /**
     * 解除绑定
     */
    public void unbindAccount() {
        mModel.unbindAccount()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onAccountUnbound();
                    }
                });
    }

    /**
     * 注销账户
     */
    public void deleteAccount() {
        mModel.deleteAccount()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<Object>(rxErrorHandler, new TypeToken<Object>() {}.getType()) {
                    @Override
                    public void onSuccess(Object data) {
                        mRootView.onAccountDeleted();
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
