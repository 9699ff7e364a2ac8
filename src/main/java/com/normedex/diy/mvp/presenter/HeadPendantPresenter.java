/*
 * Pages through head pendants for a fragment, either from a general listing or from a second list,
 * and shows each page through a view method chosen by the caller. Both loaders share one page
 * counter. A refresh resets it to 1, and each successful page advances it by one.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HeadPendantBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class HeadPendantPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HeadPendantContract.Model, com.normedex.diy.mvp.contract.HeadPendantContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    /**
     * Shared by loadPendants and loadOwnedPendants. Switching from one loader to the other without
     * pullToRefresh continues from the other loader's page number.
     */
    private int pageNum = 1;

    @Inject
    public HeadPendantPresenter(com.normedex.diy.mvp.contract.HeadPendantContract.Model model, com.normedex.diy.mvp.contract.HeadPendantContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The page size is not set here; only the type and the page number go to fetchPendantPage. For
     * example, a refresh loads page 1, shows it with pullToRefresh true, and leaves pageNum at 2.
     */
    public void loadPendants(boolean pullToRefresh, int type) {
        if (pullToRefresh) {
            this.pageNum = 1;
        }
        this.mModel.fetchPendantPage(type, this.pageNum)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HeadPendantBean>>(this.mErrorHandler,
                        new TypeToken<List<HeadPendantBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HeadPendantBean> value) {
                        mRootView.showBeans(value, pullToRefresh);
                        // Advanced only after a successful page, so an error leaves pageNum
                        // unchanged and the next call asks for the same page again.
                        pageNum = pageNum + 1;
                    }
                });
    }

    /**
     * Same paging as loadPendants, but it uses fetchPendantList and showBeansRefreshed. Both read
     * and advance the same pageNum.
     */
    public void loadOwnedPendants(boolean pullToRefresh, int type) {
        if (pullToRefresh) {
            this.pageNum = 1;
        }
        this.mModel.fetchPendantList(type, pageNum)
                .compose(RxUtils.applySchedulers(false, this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HeadPendantBean>>(this.mErrorHandler,
                        new TypeToken<List<HeadPendantBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HeadPendantBean> value) {
                        mRootView.showBeansRefreshed(value, pullToRefresh);
                        pageNum = pageNum + 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. A load started after this would pass a null error handler
        // to its subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
