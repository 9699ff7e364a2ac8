/*
 * Adds one notice to a share book and tells the view once the request succeeds. addNotice builds
 * the request map, hands it to the model's addShareNotice, runs the result through
 * RxUtils.applySchedulers with the view, and subscribes an ErrorHandleSubscriber whose onSuccess
 * calls the view. No state is kept between calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Publishes a notice to a share book. The injected helpers are released on destroy.
 */
@ActivityScope
public class HSNoticeAddPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HSNoticeAddContract.Model, com.normedex.diy.mvp.contract.HSNoticeAddContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HSNoticeAddPresenter(com.normedex.diy.mvp.contract.HSNoticeAddContract.Model model, com.normedex.diy.mvp.contract.HSNoticeAddContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Builds a two-key map, book and title, kept in key order by TreeMap. The title is not
     * checked, so null or empty text reaches the model unchanged.
     */
    public void addNotice(int book, String title) {
        Map<String, Object> params = new TreeMap<>();
        params.put("book", book);
        params.put("title", title);
        mModel.addShareNotice(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, Object.class) {
                    @Override
                    public void onSuccess(Object value) {
                        // Reached only through onSuccess. No failure callback is overridden here,
                        // so on error the view gets no onNoticeAdded call and the subscriber built
                        // with mErrorHandler handles it.
                        mRootView.onNoticeAdded();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown. addNotice must not run after this, because each call
        // hands mErrorHandler to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
