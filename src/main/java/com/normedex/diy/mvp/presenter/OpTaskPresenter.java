/*
 * Presenter for a task list. loadTasks fetches tasks for a time value, completeTask submits a task
 * by its mark, and awardDouForTask claims a dou amount for a mark. Each result is answered with a
 * view callback that receives the same inputs back, so the view can find the matching task.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.TaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.OpTaskContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class OpTaskPresenter extends BasePresenter<OpTaskContract.Model, OpTaskContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public OpTaskPresenter(OpTaskContract.Model model, OpTaskContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Passes a fixed 2 as the first model argument. On a request error the base handling runs and
     * the view then receives an empty list, so showTasks is called on both the success and the
     * request-error path.
     */
    public void loadTasks(String time) {
        mModel.fetchTaskDetail(2, time).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<TaskBean>>(errorHandler, new TypeToken<List<TaskBean>>() {
                }.getType()) {
                    @Override
                    public void onRequestError(String message) {
                        super.onRequestError(message);
                        mRootView.showTasks(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(List<TaskBean> taskBeans) {
                        mRootView.showTasks(taskBeans);
                    }
                });
    }

    /**
     * Only mark is sent. state is kept locally and handed to onTaskCompleted together with mark
     * after success.
     */
    public void completeTask(final String mark, final String state) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mark", mark);

        mModel.submitTask(params).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onTaskCompleted(mark, state);
                    }
                });
    }

    /**
     * Sends mark and dou in a key-sorted TreeMap and, on success, reports the same pair to
     * onAwardDou. Unlike the other two calls, this one passes true to applySchedulers.
     */
    public void awardDouForTask(final String mark, final int dou) {
        Map<String, Object> params = new TreeMap<>();
        params.put("mark", mark);
        params.put("dou", dou);

        mModel.awardDou(params).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onAwardDou(mark, dou);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
