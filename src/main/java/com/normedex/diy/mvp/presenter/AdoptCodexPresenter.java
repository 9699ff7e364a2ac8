/*
 * Loads the codex list for the adopt-pet feature and reports to the view through one method. A
 * success passes the parsed List<CodexBean> to onCodexLoaded. Each overridden failure callback
 * first runs the base handling and then calls onCodexLoaded with a fresh empty list. The view
 * therefore receives a failed load as an empty codex through the same callback.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.adoptPet.entity.CodexBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class AdoptCodexPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AdoptCodexContract.Model, com.normedex.diy.mvp.contract.AdoptCodexContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public AdoptCodexPresenter(com.normedex.diy.mvp.contract.AdoptCodexContract.Model model, com.normedex.diy.mvp.contract.AdoptCodexContract.View rootView) {
        super(model, rootView);
    }

    public void loadCodex() {
        mModel.queryCodex()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new HttpResultSubscriber<List<CodexBean>>(rxErrorHandler,
                        new TypeToken<List<CodexBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<CodexBean> list) {
                        mRootView.onCodexLoaded(list);
                    }

                    // This pattern applies to all five failure overrides below. super runs first
                    // so the base handling still happens. A new ArrayList is built on each call
                    // rather than shared, so the view can keep or change the list it receives.
                    @Override
                    public void onStatusError(int code) {
                        super.onStatusError(code);
                        mRootView.onCodexLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onServerError(int code, String errorMessage) {
                        super.onServerError(code, errorMessage);
                        mRootView.onCodexLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.onCodexLoaded(new ArrayList<>());
                    }

                    @Override
                    public void onResultError(String value, String msg) {
                        super.onResultError(value, msg);
                        mRootView.onCodexLoaded(new ArrayList<>());
                    }

                    // onDataError also passes the parsed codexBeans, but they are dropped and the
                    // view gets an empty list instead.
                    @Override
                    public void onDataError(String value, List<CodexBean> codexBeans) {
                        super.onDataError(value, codexBeans);
                        mRootView.onCodexLoaded(new ArrayList<>());
                    }
                });
    }

    /**
     * The base teardown runs before the injected references are cleared. A loadCodex call after
     * this point would build its subscriber with a null error handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
