/*
 * Activity-scoped presenter for the blacklist screen that pages through blacklisted users and
 * sends requests about a single user. loadBlackList keeps a page counter, resets it on refresh and
 * advances it after each successful load. updateBlackList reports success by asking the view to
 * drop the row at the given position.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.UserBean;

import com.normedex.diy.mvp.contract.BlackListContract;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BlackListPresenter extends BasePresenter<BlackListContract.Model, BlackListContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    private int page = 1;

    @Inject
    public BlackListPresenter(BlackListContract.Model model, BlackListContract.View view) {
        super(model, view);
    }

    /**
     * Requests page through the model's removeFromBlackList, and isShow goes straight to
     * applySchedulers. On a request error the base handling runs and the view gets a null list
     * with the same isRefresh flag, so showUserList must accept null.
     */
    public void loadBlackList(final boolean isRefresh, boolean isShow) {
        if (isRefresh)
            page = 1;
        mModel.removeFromBlackList(page).compose(RxUtils.applySchedulers(isShow, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<UserBean>>(errorHandler, new TypeToken<List<UserBean>>() {
                }.getType()) {

                    @Override
                    public void onRequestError(String msg) {
                        super.onRequestError(msg);
                        mRootView.showUserList(isRefresh, null);
                    }

                    @Override
                    public void onSuccess(List<UserBean> list) {
                        mRootView.showUserList(isRefresh, list);
                        // Incremented after the view call, so a page-1 refresh leaves page at 2
                        // for the next load.
                        page++;
                    }
                });
    }

    /**
     * Sends blacklist=1 and user_num to the model's addToBlackList; position is never sent and
     * only tells removeUser which list row to drop on success.
     */
    public void updateBlackList(final int userNum, final int position) {
        Map<String, Object> params = new TreeMap<>();
        params.put("blacklist", 1);
        params.put("user_num", userNum);
        mModel.addToBlackList(params).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler, new TypeToken<Object>() {
                }.getType()) {


                    @Override
                    public void onSuccess(Object o) {
                        mRootView.removeUser(true, position);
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
