/*
 * Loads pages of ChangeChildBean lists for an id through four model queries and passes each page
 * to the view's onChildrenLoaded with the id and the fresh flag. All four loaders share one page
 * counter. fresh resets it to 1 before the request, and a successful response advances it after
 * the view has the data. A failed request leaves the counter unchanged, so the next call asks for
 * the same page.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ChangeChildBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ChangeChildContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class ChangeChildPresenter extends BasePresenter<ChangeChildContract.Model, ChangeChildContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page number to request, shared by all four loaders; it starts at 1 and only grows in
     * onSuccess.
     */
    private int page=1;

    @Inject
    public ChangeChildPresenter(ChangeChildContract.Model model, ChangeChildContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Example: loadChildren(7, true) sets page to 1 and requests page 1. On success the view gets
     * the list with 7 and true, and page becomes 2, so loadChildren(7, false) then requests page
     * 2.
     */
    public void loadChildren(int id, boolean fresh) {
        if (fresh)
            page = 1;
        mModel.loadSelectedChild(id, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeChildBean>>(errorHandler, new TypeToken<List<ChangeChildBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<ChangeChildBean> changeChildBeans) {
                        mRootView.onChildrenLoaded(changeChildBeans, id, fresh);
                        // A call made before this runs reads the old value and requests the same
                        // page again.
                        page++;
                    }
                });
    }

    /**
     * Same flow through loadChildList. Because page is shared, a non-fresh call here continues
     * whatever numbering another loader reached.
     */
    public void loadChildrenFiltered(int id, boolean fresh) {
        if (fresh) page = 1;
        mModel.loadChildList(id, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeChildBean>>(errorHandler, new com.google.gson.reflect.TypeToken<List<ChangeChildBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<ChangeChildBean> beans) {
                        mRootView.onChildrenLoaded(beans, id, fresh);
                        page++;
                    }
                });
    }

    /**
     * Same paging flow, backed by the model's loadChildDetail query.
     */
    public void loadChildrenSorted(int id, boolean fresh) {
        if (fresh) page = 1;
        mModel.loadChildDetail(id, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeChildBean>>(errorHandler, new com.google.gson.reflect.TypeToken<List<ChangeChildBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<ChangeChildBean> beans) {
                        mRootView.onChildrenLoaded(beans, id, fresh);
                        page++;
                    }
                });
    }

    /**
     * Same paging flow, backed by the model's loadChildInfo query.
     */
    public void loadChildrenRecent(int id, boolean fresh) {
        if (fresh) page = 1;
        mModel.loadChildInfo(id, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ChangeChildBean>>(errorHandler, new com.google.gson.reflect.TypeToken<List<ChangeChildBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<ChangeChildBean> beans) {
                        mRootView.onChildrenLoaded(beans, id, fresh);
                        page++;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


}
