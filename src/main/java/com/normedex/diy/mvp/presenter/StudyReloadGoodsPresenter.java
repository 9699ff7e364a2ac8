/*
 * Pages through the goods of one category using two model calls that share one page counter and a
 * fixed page size. loadGoodsPaged and loadGoods each reset the counter on refresh and advance it
 * after a successful load. Because both methods use the same counter, mixing them moves each
 * other's paging. On a request error both pass null data with the refresh flag, so the view can
 * tell a failed refresh from a failed next-page load.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.ReloadGoodsBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.StudyReloadGoodsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class StudyReloadGoodsPresenter extends BasePresenter<StudyReloadGoodsContract.Model, StudyReloadGoodsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Shared by both load methods. It is reset to 1 on refresh and incremented after each success.
     */
    private int page = 1;
    /**
     * Fixed page size for both requests. Example: page 3 with size 10 asks for the items after the
     * first 20.
     */
    private int pageSize = 10;

    @Inject
    public StudyReloadGoodsPresenter(StudyReloadGoodsContract.Model model, StudyReloadGoodsContract.View view) {
        super(model, view);
    }

    public void loadGoodsPaged(final int categoryId, final boolean refresh) {
        if (refresh) {
            page = 1;
        }
        // The first argument to applySchedulers is fixed to true here, whereas loadGoods takes it
        // from the caller's showDialog.
        mModel.reloadGoods(categoryId, page, pageSize)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ReloadGoodsBean>>(errorHandler, new TypeToken<List<ReloadGoodsBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // On error the view gets null data along with the refresh flag, so
                        // showGoodsList must accept null.
                        mRootView.showGoodsList(refresh, null);
                    }

                    @Override
                    public void onSuccess(List<ReloadGoodsBean> data) {
                        mRootView.showGoodsList(refresh, data);
                        // Incremented only on success, so a failed request is retried with the
                        // same page number.
                        page += 1;
                    }
                });
    }

    public void loadGoods(final int categoryId, final boolean refresh, boolean showDialog) {
        if (refresh) {
            page = 1;
        }
        // Same paging state as loadGoodsPaged, but it calls reloadGoodsPage and reports through
        // onGoodsListLoaded instead of showGoodsList.
        mModel.reloadGoodsPage(categoryId, page, pageSize)
                .compose(RxUtils.applySchedulers(showDialog, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<ReloadGoodsBean>>(errorHandler, new TypeToken<List<ReloadGoodsBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        // Same contract of null data on error as loadGoodsPaged, here for
                        // onGoodsListLoaded.
                        mRootView.onGoodsListLoaded(refresh, null);
                    }

                    @Override
                    public void onSuccess(List<ReloadGoodsBean> data) {
                        mRootView.onGoodsListLoaded(refresh, data);
                        page += 1;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first; the injected references are then cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
