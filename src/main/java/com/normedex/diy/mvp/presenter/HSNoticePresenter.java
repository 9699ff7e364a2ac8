/*
 * Loads a share book's notices one page of ten at a time. A page counter held by the presenter
 * picks which page to ask for, and it moves forward only after a successful reply. The reply is
 * parsed as a list of ShareMessageBean through a TypeToken and passed to the view with the refresh
 * flag.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Pages through a share book's notices, newest first. The injected helpers are released on destroy.
 */
@ActivityScope
public class HSNoticePresenter extends BasePresenter<com.normedex.diy.mvp.contract.HSNoticeContract.Model, com.normedex.diy.mvp.contract.HSNoticeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HSNoticePresenter(com.normedex.diy.mvp.contract.HSNoticeContract.Model model, com.normedex.diy.mvp.contract.HSNoticeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The next page to request. It starts at 1, returns to 1 on refresh, and grows by one only
     * after a page loads, so a failed request leaves it unchanged and the same page is asked for
     * again.
     */
    private int page = 1;

    public void loadNotices(int book, final boolean isRefresh) {
        if (isRefresh) page = 1;
        // Each page holds 10 items. For example, a refresh sets page to 1, the reply is shown with
        // isRefresh true, and page becomes 2. The next load-more then asks for page 2 and shows it
        // with isRefresh false.
        mModel.fetchShareNotices(book, page, 10)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ShareMessageBean>>(mErrorHandler, new TypeToken<List<ShareMessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ShareMessageBean> value) {
                        mRootView.showNotices(value, isRefresh);
                        // Incremented after the view has the data. Because it sits inside
                        // onSuccess, an error reply never skips a page.
                        page++;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
