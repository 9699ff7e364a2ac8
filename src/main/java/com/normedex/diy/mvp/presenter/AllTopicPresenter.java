/*
 * Loads a fragment's topics for a tag, page by page, keeping page as the only state between calls.
 * A refresh resets page to 1 before the request. Each success passes the list and the refresh flag
 * to showTopics.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.HttpResultSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TopicBean;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class AllTopicPresenter extends BasePresenter<com.normedex.diy.mvp.contract.AllTopicContract.Model, com.normedex.diy.mvp.contract.AllTopicContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;
    private int page = 1;

    @Inject
    public AllTopicPresenter(com.normedex.diy.mvp.contract.AllTopicContract.Model model, com.normedex.diy.mvp.contract.AllTopicContract.View rootView) {
        super(model, rootView);
    }

    public void loadTopics(int tag, boolean isRefresh) {
        if (isRefresh) page = 1;
        mModel.queryAllTopics(tag, page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new HttpResultSubscriber<List<TopicBean>>(rxErrorHandler,
                        new TypeToken<List<TopicBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<TopicBean> list) {
                        mRootView.showTopics(isRefresh, list);
                        // page advances after every success, even when the list is empty or null.
                        // For example, a refresh requests page 1 and a success moves page to 2,
                        // and another success with no topics moves it to 3. tag is not stored, so
                        // switching tags without a refresh keeps the old page number.
                        page++;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
