/*
 * Activity-scoped presenter that loads brush element labels and the elements under a label. Label
 * results and label failures are both reported with the requested type. Element results go to one
 * of two view methods depending on isRefresh. No paging state is kept here, and the caller
 * supplies page on each call.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.ElementBean;
import com.normedex.diy.mvp.ui.entity.ElementLabelBean;

import com.normedex.diy.mvp.contract.BrushContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BrushPresenter extends BasePresenter<BrushContract.Model, BrushContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public BrushPresenter(BrushContract.Model model, BrushContract.View view) {
        super(model, view);
    }

    /**
     * type is echoed back on both paths. On a request error the base handling runs first, then
     * onLabelsLoadFailed(type) is called, and success always passes true as the second argument to
     * onLabelsLoaded.
     */
    public void loadElementLabels(final int type) {
        mModel.queryBrushDetail(type)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ElementLabelBean>>(errorHandler, new TypeToken<List<ElementLabelBean>>() {
                }.getType()) {

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.onLabelsLoadFailed(type);
                    }

                    @Override
                    public void onSuccess(List<ElementLabelBean> list) {
                        mRootView.onLabelsLoaded(type, true, list);
                    }
                });

    }

    /**
     * Only categoryType, labelId and sticker reach queryBrushes, while page and isRefresh are
     * handed back to the view with the list. sticker is passed to onElementsRefreshed but not to
     * onElementsLoaded.
     */
    public void loadElements(final int categoryType, final int labelId, final int page, final int sticker, final boolean isRefresh) {
        mModel.queryBrushes(categoryType, labelId, sticker)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ElementBean>>(errorHandler, new TypeToken<List<ElementBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<ElementBean> list) {
                        if (isRefresh)
                            mRootView.onElementsRefreshed(categoryType, sticker, page, list);
                        else
                            mRootView.onElementsLoaded(categoryType, page, list);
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
