/*
 * Presenter with two independent loads. loadImNotices fetches notices for an ids string in a
 * single request. loadMyNotices pages through notices of a given type using pageNum, which resets
 * to 1 on refresh and grows by one after each successful page. Only the second load touches
 * pageNum.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.IMNoticeBean;
import com.normedex.diy.mvp.ui.entity.MyNoticeBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.NoticeContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class NoticePresenter extends BasePresenter<NoticeContract.Model, NoticeContract.View> {
    private int pageNum = 1;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public NoticePresenter(NoticeContract.Model model, NoticeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Not paged. getMyNotices and loadMore are not sent to the model; they are only handed back to
     * showImNotices with the list.
     */
    public void loadImNotices(String ids, final boolean getMyNotices, final boolean loadMore) {
        mModel.fetchNotice(ids).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<IMNoticeBean>>(errorHandler
                        , new TypeToken<List<IMNoticeBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<IMNoticeBean> response) {
                        mRootView.showImNotices(response, getMyNotices, loadMore);
                    }

                });
    }


    /**
     * needLoading becomes the first argument of applySchedulers. A failed request leaves pageNum
     * unchanged, so the next call asks for the same page again.
     */
    public void loadMyNotices(int type, final boolean pullToRefresh, boolean needLoading) {
        if (pullToRefresh) {
            pageNum = 1;
        }
        mModel.fetchNoticePage(type, pageNum).compose(RxUtils.applySchedulers(needLoading, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<MyNoticeBean>>(errorHandler
                        , new TypeToken<List<MyNoticeBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<MyNoticeBean> response) {
                        mRootView.showMyNotices(response, pullToRefresh);
                        pageNum++;
                    }

                });
    }


    /**
     * Clears the injected references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
