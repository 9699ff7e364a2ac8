/*
 * Presenter that pages through the hand accounts for one user id and hand type. It keeps the next
 * page number in page and sends each loaded list, with its refresh flag, to the view. Failures do
 * not reach the view.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.contract.UserPageHandContract;
import com.normedex.diy.mvp.ui.entity.HandAccountBean;
import com.jess.arms.di.scope.ActivityScope;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class UserPageHandPresenter extends BasePresenter<UserPageHandContract.Model, UserPageHandContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    /**
     * Next page to request. A refresh resets it to 1, and only a successful load increases it.
     */
    private int page = 1;
    @Inject
    public UserPageHandPresenter(UserPageHandContract.Model model, UserPageHandContract.View rootView) {
        super(model, rootView);
    }

    /**
     * userId and handType are sent on every call, but page is not tied to them. A call for another
     * user or type with refresh false therefore continues the old count. For example, after pages
     * 1 and 2 have loaded, page is 3 and the next such call asks for page 3.
     */
    public void loadHandAccounts(final boolean refresh,int userId, int handType){
        if(refresh){
            page = 1;
        }
        mModel.getPageHands(userId,handType,page)
                .compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<HandAccountBean>>(errorHandler,
                        new TypeToken<List<HandAccountBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(List<HandAccountBean> data) {
                        mRootView.showHandAccounts(refresh, data);
                        page ++;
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
