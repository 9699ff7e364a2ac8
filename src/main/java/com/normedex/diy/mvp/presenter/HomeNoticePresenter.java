/*
 * Pages through home notices, keeping the next page number in the presenter. A refresh resets the
 * counter to 1. Each successful page is passed to the view with the refresh flag, and then the
 * counter advances.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HomeNoticeBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Activity-scoped, so the page counter lives as long as the activity component.
 */
@ActivityScope
public class HomeNoticePresenter extends BasePresenter<com.normedex.diy.mvp.contract.HomeNoticeContract.Model, com.normedex.diy.mvp.contract.HomeNoticeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    private int pageNum = 1;

    @Inject
    public HomeNoticePresenter(com.normedex.diy.mvp.contract.HomeNoticeContract.Model model, com.normedex.diy.mvp.contract.HomeNoticeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * For example, loadNotices(true) requests page 1, shows it as a refresh and leaves pageNum at
     * 2. The following loadNotices(false) then requests page 2.
     */
    public void loadNotices(boolean pullToRefresh) {
        if (pullToRefresh) {
            this.pageNum = 1;
        }
        this.mModel.fetchHomeNotice(this.pageNum)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HomeNoticeBean>>(this.mErrorHandler,
                        new TypeToken<List<HomeNoticeBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HomeNoticeBean> value) {
                        mRootView.showNoticeList(value, pullToRefresh);
                        // Advanced only inside onSuccess, so after an error the next call retries
                        // the same page.
                        pageNum = pageNum + 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. loadNotices must not run after this, because it passes
        // mErrorHandler to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
