/*
 * Activity-scoped presenter that sends relation bind and unbind requests from a relation detail
 * screen. Each method builds a TreeMap of request fields and passes it to a model call. It applies
 * RxUtils schedulers bound to the view and reports success back to the view. Failures are left to
 * ErrorHandleSubscriber with the injected RxErrorHandler, and neither method keeps state between
 * calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.OpRelationBindBean;

import com.normedex.diy.mvp.contract.BindRelationDetailContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BindRelationDetailPresenter extends BasePresenter<BindRelationDetailContract.Model, BindRelationDetailContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public BindRelationDetailPresenter(BindRelationDetailContract.Model model, BindRelationDetailContract.View view) {
        super(model, view);
    }

    /**
     * Sends to, record, type and relation through the model's queryRelationDetail; record is
     * always 0 here, and type is captured so onBindSuccess(type) tells the view which kind of bind
     * succeeded.
     */
    public void submitRelationBind(int bindUserId, final int type, int relationId) {
        // TreeMap keeps the keys sorted, so the params iterate as record, relation, to, type
        // whatever order they are put in.
        Map<String, Object> params = new TreeMap<>();
        params.put("to", bindUserId);
        params.put("record", 0);
        params.put("type", type);
        params.put("relation", relationId);
        mModel.queryRelationDetail(params).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<OpRelationBindBean>(errorHandler, new TypeToken<OpRelationBindBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(OpRelationBindBean bean) {
                        mRootView.onBindSuccess(type);
                    }
                });
    }

    /**
     * Sends only relation and to through the model's queryRelationMessages; the response body is
     * ignored and onUnbindSuccess is called with no data.
     */
    public void unbindRelation(int relationId, int bindUserId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("relation", relationId);
        params.put("to", bindUserId);
        mModel.queryRelationMessages(params).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onUnbindSuccess();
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
