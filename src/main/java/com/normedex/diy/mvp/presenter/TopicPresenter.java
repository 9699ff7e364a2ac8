/*
 * Loads the topic list for its view in a single request and passes the parsed list straight to
 * showTopicList. loadTopics always passes 1 to the model's loadTopic, so repeated calls ask for
 * the same data; onDestroy clears the injected helpers after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TopicBean;

import java.util.List;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.TopicContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class TopicPresenter extends BasePresenter<TopicContract.Model, TopicContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    private int pageIndex = 1;

    @Inject
    public TopicPresenter(TopicContract.Model model, TopicContract.View rootView) {
        super(model, rootView);
    }

    public void loadTopics() {
        // No loading indicator is requested, and no error callback is overridden, so only
        // ApiSubscriber's own error handling applies.
        mModel.loadTopic(1).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<TopicBean>>(errorHandler, new TypeToken<List<TopicBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<TopicBean> topicBeans) {
                // The list goes to the view as parsed, with no null check.
                mRootView.showTopicList(topicBeans);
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
