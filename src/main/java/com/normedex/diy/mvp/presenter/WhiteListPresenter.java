/*
 * Loads a list of AppInfoBean entries for the view and submits a list of strings back through the
 * model. loadAppList passes false as the first applySchedulers argument while submitWhiteList
 * passes true; that is the only difference in how the two chains are composed. The submit
 * subscriber overrides the error callbacks so that the view's closePage runs on every outcome.
 * Injected fields are nulled in onDestroy after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.study.entity.AppInfoBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;

import com.normedex.diy.mvp.contract.WhiteListContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;

import com.jess.arms.di.scope.ActivityScope;

/**
 * ================================================
 * 应用白名单
 * <p>
 * ================================================
 */
@ActivityScope
public class WhiteListPresenter extends BasePresenter<WhiteListContract.Model, WhiteListContract.View> {

    /**
     * Field-injected alongside the constructor arguments; all three are cleared in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    @Inject
    public WhiteListPresenter(WhiteListContract.Model model, WhiteListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Any exception thrown by showAppList is caught and printed inside onSuccess, so a failure in
     * the view never reaches the subscriber's error handling.
     */
    public void loadAppList() {
        mModel.getWhiteList()
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<AppInfoBean>>(mErrorHandler, new TypeToken<List<AppInfoBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<AppInfoBean> bean) {
                        try {
                            mRootView.showAppList(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Copies each string, in order, into a JSONArray, and also passes the original list under the
     * same key in a second map. A null list throws at stringList.size(), and an empty one still
     * sends an empty list.
     */
    public void submitWhiteList(List<String> stringList) {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < stringList.size(); i++) {
            jsonArray.put(stringList.get(i));
        }
        Map<String, Object> params = new TreeMap<>();
        Map<String, Object> params1 = new TreeMap<>();
        params.put("list", jsonArray);
        params1.put("list", stringList);
        mModel.submitWhiteList(params, params1)
                .compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler, new TypeToken<Object>() {
                }.getType()) {
                    // closePage fires on success and on every failure path below, so
                    // the view moves on whatever the outcome. The response body is ignored.
                    @Override
                    public void onSuccess(Object registerBean) {
                        mRootView.closePage();
                    }

                    // Unlike the two overrides below, this one does not call super, so only
                    // closePage runs for a request error.
                    @Override
                    public void onRequestError(String code) {
                        mRootView.closePage();
                    }

                    @Override
                    public void onDataError(String code, Object object) {
                        super.onDataError(code, object);
                        mRootView.closePage();
                    }

                    @Override
                    public void onResultError(String type, String msg) {
                        super.onResultError(type, msg);
                        mRootView.closePage();
                    }
                });
    }

    /**
     * Base teardown runs first, then the injected references are released. A submit made
     * afterwards would hand a null handler to its subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
