/*
 * Presenter for a paged list of likes and collections with two sources: loadLikeAndCollect pages
 * without a type and loadLikeAndCollectByType pages by type. Both feed showLikeAndCollect and
 * share one pageNum. A refresh through either method resets the count for both, and a success
 * through either advances it.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.LikeAndCollectBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.PraiseAndCollectionContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PraiseAndCollectionPresenter extends BasePresenter<PraiseAndCollectionContract.Model, PraiseAndCollectionContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;
    /**
     * Shared page counter that starts at 1, is reset to 1 on refresh and is incremented only in
     * onSuccess. Example: a refresh by type requests page 1 and leaves 2, so a later non-refresh
     * call to either method requests page 2.
     */
    private int pageNum = 1;

    @Inject
    public PraiseAndCollectionPresenter(PraiseAndCollectionContract.Model model, PraiseAndCollectionContract.View rootView) {
        super(model, rootView);
    }

    public void loadLikeAndCollect(final boolean pullToRefresh, boolean needLoading) {
        if (pullToRefresh) {
            pageNum = 1;
        }

        mModel.loadCollectionStatus(pageNum).compose(RxUtils.applySchedulers(needLoading, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LikeAndCollectBean>>(errorHandler
                        , new TypeToken<List<LikeAndCollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LikeAndCollectBean> response) {
                        mRootView.showLikeAndCollect(response, pullToRefresh);
                        pageNum++;
                    }

                });
    }


    /**
     * Same flow as loadLikeAndCollect, with type passed to the model before pageNum and
     * needLoading passed to applySchedulers.
     */
    public void loadLikeAndCollectByType(int type, final boolean pullToRefresh, boolean needLoading) {
        if (pullToRefresh) {
            pageNum = 1;
        }

        mModel.loadPraiseList(type, pageNum).compose(RxUtils.applySchedulers(needLoading, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LikeAndCollectBean>>(errorHandler
                        , new TypeToken<List<LikeAndCollectBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LikeAndCollectBean> response) {
                        mRootView.showLikeAndCollect(response, pullToRefresh);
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
