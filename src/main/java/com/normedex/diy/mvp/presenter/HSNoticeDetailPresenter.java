/*
 * Deletes one share-book notice by id and tells the view when the request succeeds. deleteNotice
 * wraps the id in a map, calls the model's deleteShareNotice, applies RxUtils.applySchedulers with
 * the view, and subscribes an ErrorHandleSubscriber. No state is kept between calls.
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
 * Deletes a share book's notice. The injected helpers are held only until destroy.
 */
@ActivityScope
public class HSNoticeDetailPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HSNoticeDetailContract.Model, com.normedex.diy.mvp.contract.HSNoticeDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HSNoticeDetailPresenter(com.normedex.diy.mvp.contract.HSNoticeDetailContract.Model model, com.normedex.diy.mvp.contract.HSNoticeDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The only key sent is id. The value is passed as given, with no range check, so zero or a
     * negative id still goes to the model.
     */
    public void deleteNotice(int id) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", id);
        mModel.deleteShareNotice(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, Object.class) {
                    @Override
                    public void onSuccess(Object value) {
                        // Called only from onSuccess. If the delete fails, onNoticeDeleted is not
                        // called and the error goes to the subscriber's own handling.
                        mRootView.onNoticeDeleted();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after super.onDestroy. deleteNotice must not be called later, since it passes
        // this field to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
