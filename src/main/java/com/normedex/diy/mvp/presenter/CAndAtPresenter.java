/*
 * Fragment-scoped presenter that pages through comment and @-mention entries, either across all
 * entries or for one timeline id. Both loaders share the single page field: a refresh in either
 * resets it to 1 and a successful load in either advances it. Results go to the view along with
 * the isRefresh flag.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;

import com.normedex.diy.mvp.contract.CAndAtContract;
import com.jess.arms.di.scope.FragmentScope;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class CAndAtPresenter extends BasePresenter<CAndAtContract.Model, CAndAtContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Shared by both load methods, so switching between them without a refresh continues from the
     * page the other one reached.
     */
    private int page = 1;

    @Inject
    public CAndAtPresenter(CAndAtContract.Model model, CAndAtContract.View view) {
        super(model, view);
    }

    /**
     * Sends only page to queryCommentOrAt. A refresh requests page 1 and success leaves page at 2,
     * while a failure leaves page unchanged.
     */
    public void loadCommentAndAt(final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        mModel.queryCommentOrAt(page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentAndAtBean>>(errorHandler, new TypeToken<List<CommentAndAtBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<CommentAndAtBean> list) {
                        mRootView.showComments(list, isRefresh);
                        page++;
                    }
                });
    }

    /**
     * 按 id 分页加载，每页 10 条
     */
    public void loadCommentAndAtPage(int timelineId, final boolean isRefresh) {
        if (isRefresh)
            page = 1;
        // The arguments are passed in the order page, size, timeline id.
        mModel.queryCommentsAndAts(page, 10, timelineId)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentAndAtBean>>(errorHandler, new TypeToken<List<CommentAndAtBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<CommentAndAtBean> list) {
                        mRootView.showComments(list, isRefresh);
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
