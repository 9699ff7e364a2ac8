/*
 * Fetches one hand's details by id and passes the parsed JsonBean to showJournalDetail. It keeps
 * no state besides the injected helpers, which onDestroy clears after the base teardown.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.JsonBean;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.UserHandDetailsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class UserHandDetailsPresenter extends BasePresenter<UserHandDetailsContract.Model, UserHandDetailsContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserHandDetailsPresenter(UserHandDetailsContract.Model model, UserHandDetailsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * hand_id is forwarded unchanged; no loading indicator is shown, and no error callback is
     * overridden, so only ApiSubscriber's own handling applies when the request fails.
     */
    public void loadHandDetails(int hand_id) {
        // The second argument to loadHandDetails is always 0 from this presenter.
        mModel.loadHandDetails(hand_id, 0).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<JsonBean>(errorHandler, new TypeToken<JsonBean>() {
        }.getType()) {
            @Override
            public void onSuccess(JsonBean jsonBean) {
                // The bean goes to the view as parsed, with no null check.
                mRootView.showJournalDetail(jsonBean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Nulls the injected helpers once the base presenter has been torn down.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
