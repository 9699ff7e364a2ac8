/*
 * Fetches four lists of HeadPendantMallTabBean through four separate model calls and hands each
 * result to the same showTabs method on the view. The loaders share no state, so they can be
 * called in any order or together. Each passes false to RxUtils.applySchedulers. Only success
 * reaches the view. No failure callback is overridden, so errors stay with the base
 * ErrorHandleSubscriber and the view gets no callback.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.mvp.contract.ExclusiveDListContract;
import com.normedex.diy.mvp.ui.entity.HeadPendantMallTabBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class ExclusiveDListPresenter extends BasePresenter<ExclusiveDListContract.Model, ExclusiveDListContract.View> {


    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    AppManager repositoryManager;

    @Inject
    public ExclusiveDListPresenter(ExclusiveDListContract.Model model, ExclusiveDListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * All four loaders deliver into the same showTabs callback. With several requests in
     * flight, the view receives lists in the order they finish, not the order they were called.
     */
    public void loadPendantTabs() {
        // The list goes to showTabs as received, with no null or empty check, so the view must
        // cope with whatever the subscriber delivers.
        mModel.loadExclusiveDListA().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler, new TypeToken<List<HeadPendantMallTabBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(List<HeadPendantMallTabBean> list) {
                mRootView.showTabs(list);
            }
        });
    }

    public void loadPendantItems() {
        // Same pattern against loadExclusiveDListB. Because the result also lands in showTabs, the
        // callback alone does not tell the view which loader produced the list.
        mModel.loadExclusiveDListB().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler, new TypeToken<List<HeadPendantMallTabBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(List<HeadPendantMallTabBean> list) {
                mRootView.showTabs(list);
            }
        });
    }

    public void loadPendantBanners() {
        // Same pattern against loadExclusiveDListC, again delivered to showTabs.
        mModel.loadExclusiveDListC().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler, new TypeToken<List<HeadPendantMallTabBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(List<HeadPendantMallTabBean> list) {
                mRootView.showTabs(list);
            }
        });
    }

    public void loadPendantCategories() {
        // Same pattern against loadExclusiveDListD, delivered to showTabs like the other three.
        mModel.loadExclusiveDListD().compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<List<HeadPendantMallTabBean>>(errorHandler, new TypeToken<List<HeadPendantMallTabBean>>() {
        }.getType()) {

            @Override
            public void onSuccess(List<HeadPendantMallTabBean> list) {
                mRootView.showTabs(list);
            }
        });
    }

    /**
     * Call the loaders only before this runs, because each subscriber is built with errorHandler
     * and this method clears it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
