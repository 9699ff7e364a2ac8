/*
 * Presenter for a fans notice list plus following. loadFansNotices pages through notices with a
 * pageNum counter that resets on refresh and advances only after success. followUser sends a
 * follow request and tells the view which row to update. Both results reach the view only through
 * onSuccess of an ErrorHandleSubscriber tied to the injected errorHandler.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.NewsFansNoticeBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.NewsFansContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class NewsFansPresenter extends BasePresenter<NewsFansContract.Model, NewsFansContract.View> {
    private int pageNum = 1;
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public NewsFansPresenter(NewsFansContract.Model model, NewsFansContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The key user_num carries the type argument and user carries userId. parentPos and childPos
     * are not sent; they are only handed back to updateFollowState on success.
     */
    public void followUser(int type, int userId, final int parentPos, final int childPos) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_num", type);
        params.put("user", userId);
        mModel.followUser(params).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler
                        , new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.updateFollowState(parentPos, childPos);
                    }

                });
    }


    /**
     * Requests page pageNum, which is 1 after a refresh, and passes isShowLoading straight to
     * applySchedulers. Example: a refresh followed by one load-more asks for pages 1 and 2 and
     * leaves pageNum at 3.
     */
    public void loadFansNotices(final boolean pullToRefresh, boolean isShowLoading) {
        if (pullToRefresh) {
            pageNum = 1;
        }
        mModel.fetchFansCount(pageNum).compose(RxUtils.applySchedulers(isShowLoading, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<NewsFansNoticeBean>>(errorHandler
                        , new TypeToken<List<NewsFansNoticeBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<NewsFansNoticeBean> response) {
                        mRootView.showFansList(response, pullToRefresh);
                        pageNum++;
                    }

                });
    }

    /**
     * Base teardown runs first, then the injected references are cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
