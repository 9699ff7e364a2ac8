/*
 * Submits one feedback form. Four caller strings and a fixed device value go into a TreeMap that
 * is sent through the model. The view learns the outcome through onSubmitResult: true on success,
 * and false when the request-error callback fires. Any other failure path stays with the base
 * subscriber and produces no result call.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.FeedBackContract;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ================================================
 * 反馈
 *
 *
 * ================================================
 */
@ActivityScope
public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 提交反馈
     *
     * @param type_desc    反馈内容
     * @param type_app     反馈标签
     * @param contact_type 联系方式类型
     * @param type_concat  联系方式
     */
    public void submitFeedback(String type_desc, String type_app, String contact_type, String type_concat) {
        // Because a TreeMap sorts its keys, the parameters iterate as contact_type, contact_way,
        // desc, device, label. Null strings are stored as given.
        Map<String, Object> maps = new TreeMap<>();
        // device is fixed at 1 for every submission.
        maps.put("device", 1);
        maps.put("desc", type_desc);
        maps.put("label", type_app);
        maps.put("contact_type", contact_type);
        maps.put("contact_way", type_concat);

        // false is passed to RxUtils.applySchedulers, the same as for the list loaders, not true
        // as for the dress actions.
        mModel.submitFeedBack(maps).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            // Only failures routed to onFailMessage report false to the view. The other failure
            // callbacks are not overridden here, so they produce no onSubmitResult call.
            @Override
            public void onRequestError(String message) {
                // super runs first, so the base error handling happens before the view is told the
                // submission failed.
                super.onRequestError(message);
                mRootView.onSubmitResult(false);
            }

            /**
             * 成功
             */
            @Override
            public void onSuccess(Object o) {
                mRootView.onSubmitResult(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
