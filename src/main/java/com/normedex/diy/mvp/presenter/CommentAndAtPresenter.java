/*
 * Loads pages of CommentAndAtBean entries, with no id argument, and passes each page to the view's
 * showComments with the fresh flag. A page counter starting at 1 is reset by fresh and advanced
 * only after a successful page. A failed request is therefore retried at the same page on the next
 * call.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.CommentAndAtBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CommentAndAtContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class CommentAndAtPresenter extends BasePresenter<CommentAndAtContract.Model, CommentAndAtContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    private int page = 1;

    @Inject
    public CommentAndAtPresenter(CommentAndAtContract.Model model, CommentAndAtContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Example: after two successful loads page is 3; loadCommentAndAt(true) resets it to 1 and
     * requests page 1.
     */
    public void loadCommentAndAt(boolean fresh) {
        if (fresh)
            this.page = 1;
        mModel.loadCommentAndAt(page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<CommentAndAtBean>>(errorHandler, new TypeToken<List<CommentAndAtBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentAndAtBean> commentAndAtBeans) {
                        mRootView.showComments(commentAndAtBeans, fresh);
                        // Because page advances only here, a non-fresh call made while a request
                        // is pending asks for the same page.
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
