/*
 * Activity-scoped presenter that loads relation tabs and sends two relation updates for the
 * binding screen. Tabs come either from queryBindStatus with no argument or from bindByCode with a
 * relation id turned into a string, and both feed the same showRelationList view call.
 * updateRelation and bindRelation each send a single relation field and report success through
 * deleteSuccess and unlockSuccess respectively. The presenter keeps no state of its own between
 * calls.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BindRelationTabBean;

import com.normedex.diy.mvp.contract.BindRelationContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BindRelationPresenter extends BasePresenter<BindRelationContract.Model, BindRelationContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public BindRelationPresenter(BindRelationContract.Model model, BindRelationContract.View view) {
        super(model, view);
    }

    /**
     * Posts the relation id through the model's bindRelation call. The view gets
     * deleteSuccess(true) on success, and deleteSuccess(false) on a request error once the base
     * subscriber has handled that error.
     */
    public void updateRelation(int relationId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("relation", relationId);
        mModel.bindRelation(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {


                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.deleteSuccess(false);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mRootView.deleteSuccess(true);
                    }
                });
    }

    public void loadRelationTabs(int relationId) {
        // relationId + "" turns the int into its decimal string, so 12 becomes "12", because
        // bindByCode takes a string.
        mModel.bindByCode(relationId + "")
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<BindRelationTabBean>>(errorHandler, new TypeToken<List<BindRelationTabBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<BindRelationTabBean> list) {
                        mRootView.showRelationList(list);
                    }
                });
    }

    /**
     * Same handling as loadRelationTabs, but the tabs come from queryBindStatus without any id.
     */
    public void loadDefaultRelationTabs() {
        mModel.queryBindStatus()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<BindRelationTabBean>>(errorHandler, new TypeToken<List<BindRelationTabBean>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<BindRelationTabBean> list) {
                        mRootView.showRelationList(list);
                    }
                });
    }

    /**
     * Posts the relation id through the model's unbindRelation call; updateType and name are not
     * sent and are only passed back to the view's unlockSuccess on success.
     */
    public void bindRelation(int relationId, final int updateType, final String name) {
        Map<String, Object> params = new TreeMap<>();
        params.put("relation", relationId);
        mModel.unbindRelation(params)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.unlockSuccess(updateType, name);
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
