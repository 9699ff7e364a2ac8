/*
 * loginOut and delAccount each make one model request with no arguments and pass true to the
 * RxHelper transformer. On success each calls the view method of the same name. Neither touches
 * SPUserInfo or the login_status preference, so saved login data is not cleared in this presenter.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriberHelper;
import com.normedex.diy.app.RxHelper;
import com.normedex.diy.mvp.contract.SetContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Settings: sign out and account deletion.
 */
@ActivityScope
public class SetPresenter extends BasePresenter<SetContract.Model, SetContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public SetPresenter(SetContract.Model model, SetContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 退出登录
     */
    public void loginOut() {
        // On failure the view gets no callback; the error goes only to the subscriber helper and
        // RxErrorHandler.
        mModel.loginOut().compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        mRootView.loginOut();
                    }
                });
    }

    /**
     * 注销账号
     */
    public void delAccount() {
        mModel.delAccount().compose(RxHelper.observableIO2Main(true, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void success(Object o) {
                        // The view is told only after the request succeeds; a failed deletion
                        // leaves it unnotified.
                        mRootView.delAccount();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected services are released after the base teardown.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
