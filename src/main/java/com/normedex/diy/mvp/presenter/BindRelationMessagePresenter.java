/*
 * Activity-scoped presenter for a list of relation request messages that pages through the
 * messages and answers single requests. loadRelationMessages keeps a page counter that a refresh
 * resets to 1 and each successful load advances, and it passes isRefresh to the view with each
 * list. handleRelationRequest sends the reply for one message and hands the server result,
 * together with the original message, back to the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindRelationMessageBean;
import com.normedex.diy.mvp.ui.entity.OpRelationBindBean;

import com.normedex.diy.mvp.contract.BindRelationMessageContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BindRelationMessagePresenter extends BasePresenter<BindRelationMessageContract.Model, BindRelationMessageContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page to request; it starts at 1 and only moves forward on a successful load, so a
     * failed load asks for the same page next time.
     */
    private int page = 1;

    @Inject
    public BindRelationMessagePresenter(BindRelationMessageContract.Model model, BindRelationMessageContract.View view) {
        super(model, view);
    }

    /**
     * Copies record, user (sent as to) and relation_id from the message and adds the chosen type.
     * A status error reported by ErrorHandleSubscriber goes to onRequestFailed, and on success the
     * view gets type, the server bean and the same message object.
     */
    public void handleRelationRequest(final BindRelationMessageBean message, final int type) {
        Map<String, Object> params = new TreeMap<>();
        params.put("record", message.getRecord());
        params.put("to", message.getUser());
        params.put("type", type);
        params.put("relation", message.getRelation_id());
        mModel.queryRelationMessages(params).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<OpRelationBindBean>(errorHandler, new TypeToken<OpRelationBindBean>() {
                }.getType()) {

                    @Override
                    public void onStatusError(int code) {
                        mRootView.onRequestFailed();
                    }

                    @Override
                    public void onSuccess(OpRelationBindBean bean) {
                        mRootView.onRelationRequestHandled(type, bean, message);
                    }
                });

    }

    public void loadRelationMessages(final boolean isRefresh) {
        // Example: after two successful loads page is 3; a refresh sets it to 1, the request asks
        // for page 1, and success moves it to 2.
        if (isRefresh)
            page = 1;
        mModel.queryRelationMessage(page).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<BindRelationMessageBean>>(errorHandler, new TypeToken<List<BindRelationMessageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BindRelationMessageBean> list) {
                        mRootView.onRelationMessagesLoaded(list, isRefresh);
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
