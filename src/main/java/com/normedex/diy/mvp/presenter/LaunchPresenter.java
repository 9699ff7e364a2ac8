/*
 * Three independent requests each pass false to observableIO2Main and write their results through
 * static setters: getAuth into SPUserInfo, getVersion into SPVersion and getConf into SPConfInfo.
 * No call uses another's result, and nothing here orders them. Later screens reading those holders
 * see whichever answers have arrived. Errors go to the injected RxErrorHandler through the
 * subscriber helper.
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
import com.normedex.diy.mvp.contract.LaunchContract;
import com.normedex.diy.mvp.ui.entity.ConfBean;
import com.normedex.diy.mvp.ui.entity.UserBean;
import com.normedex.diy.mvp.ui.entity.VersionBean;
import com.normedex.diy.mvp.ui.sharedp.SPConfInfo;
import com.normedex.diy.mvp.ui.sharedp.SPUserInfo;
import com.normedex.diy.mvp.ui.sharedp.SPVersion;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Launch screen: refreshes the stored credential and caches the version and config answers for
 * the screens that follow. The view gets no callbacks.
 */
@ActivityScope
public class LaunchPresenter extends BasePresenter<LaunchContract.Model, LaunchContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public LaunchPresenter(LaunchContract.Model model, LaunchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 刷新用户凭证
     */
    public void getAuth() {
        // The false argument matches getVersion and getConf; list presenters fill the same slot
        // from an isShowLoading flag.
        mModel.getAuth().compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<UserBean>(mErrorHandler, new TypeToken<UserBean>() {
                }.getType()) {
                    @Override
                    public void success(UserBean userBean) {
                        // Stores the refreshed user over the saved login. Unlike
                        // MainPresenter.login, it does not set the login_status flag.
                        SPUserInfo.setUserLogin(userBean);
                    }
                });
    }

    /**
     * 获取版本信息
     */
    public void getVersion(String channel) {
        mModel.getVersion(channel).compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<VersionBean>(mErrorHandler, new TypeToken<VersionBean>() {
                }.getType()) {
                    @Override
                    public void success(VersionBean versionBean) {
                        // The same VersionBean goes to two setters. Both run only on success, so a
                        // failed request calls neither and leaves the holders as they were.
                        SPVersion.setVersion(versionBean);
                        SPVersion.setVersionAd(versionBean);
                    }
                });
    }

    /**
     * 获取配置信息
     */
    public void getConf() {
        mModel.getConf().compose(RxHelper.observableIO2Main(false, mRootView))
                .subscribe(new ErrorHandleSubscriberHelper<ConfBean>(mErrorHandler, new TypeToken<ConfBean>() {
                }.getType()) {
                    @Override
                    public void success(ConfBean confBean) {
                        // Only a successful answer replaces the cached config; on error the setter
                        // is not called.
                        SPConfInfo.setConfBean(confBean);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the injected fields are cleared.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
