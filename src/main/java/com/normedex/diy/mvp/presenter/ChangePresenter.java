/*
 * Fetches the ChangeTabBean tab list through the model's loadChange and passes the whole list to
 * the view's onTabsLoaded, with no paging state. Failures go through ErrorHandleSubscriber with
 * the injected RxErrorHandler, and the injected references are cleared in onDestroy.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ChangeTabBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ChangeContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class ChangePresenter  extends BasePresenter<ChangeContract.Model, ChangeContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    @Inject
    public ChangePresenter(ChangeContract.Model model, ChangeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each call issues a new request and hands the full result over. applySchedulers is given true
     * here, where the paged loaders pass false.
     */
    public void loadTabs(){
        mModel.loadChange()
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeTabBean>>(errorHandler,new TypeToken<List<ChangeTabBean>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<ChangeTabBean> changeTabBeans) {
                        mRootView.onTabsLoaded(changeTabBeans);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; after this method the three injected fields are null.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


}
