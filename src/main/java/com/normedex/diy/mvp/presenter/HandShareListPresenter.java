/*
 * Fetches three separate views of one share book: its member list, its journals page by page, and
 * the first page of its notices. Each method sends one model request, applies
 * RxUtils.applySchedulers with the view, parses the reply as a typed list through a TypeToken, and
 * hands it to its own view method. The presenter holds no page counter, so the caller chooses
 * every page it wants.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.google.gson.reflect.TypeToken;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.HSUserBean;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.normedex.diy.mvp.ui.entity.ShareMessageBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

/**
 * Loads a share book's members, journals (paged) and notices.
 */
@ActivityScope
public class HandShareListPresenter extends BasePresenter<com.normedex.diy.mvp.contract.HandShareListContract.Model, com.normedex.diy.mvp.contract.HandShareListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public HandShareListPresenter(com.normedex.diy.mvp.contract.HandShareListContract.Model model, com.normedex.diy.mvp.contract.HandShareListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends only the book id and shows the whole list. No paging is involved.
     */
    public void loadMembers(int book) {
        mModel.fetchShareMembers(book)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HSUserBean>>(mErrorHandler, new TypeToken<List<HSUserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HSUserBean> value) {
                        mRootView.showMembers(value);
                    }
                });
    }

    /**
     * The caller supplies the page, and the page size is fixed at 10. Because the page is final,
     * it is captured by the subscriber and sent back to the view, which can use it to tell a first
     * page from a later one.
     */
    public void loadJournals(int book, final int page) {
        mModel.fetchShareJournals(book, page, 10)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HandAccountBean>>(mErrorHandler, new TypeToken<List<HandAccountBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HandAccountBean> value) {
                        // Receives the same page number that was requested. For example,
                        // loadJournals(5, 1) calls showJournals(list, 1), and the view can replace
                        // its data rather than append to it.
                        mRootView.showJournals(value, page);
                    }
                });
    }

    /**
     * Always asks for page 1 with 10 items, so at most the first ten notices reach this screen.
     * The full paged list is loaded elsewhere.
     */
    public void loadNotices(int book) {
        mModel.fetchShareNotices(book, 1, 10)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ShareMessageBean>>(mErrorHandler, new TypeToken<List<ShareMessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ShareMessageBean> value) {
                        mRootView.showNotices(value);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown. No loader should start after this, because each one
        // passes mErrorHandler to a new subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
