package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.mvp.contract.HSInviteFriendContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class HSInviteFriendPresenter extends BasePresenter<HSInviteFriendContract.Model, HSInviteFriendContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager repositoryManager;


    @Inject
    public HSInviteFriendPresenter(HSInviteFriendContract.Model model, HSInviteFriendContract.View rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled only after super.onDestroy() completes, so this presenter keeps no reference to
        // the handler, repository manager or application afterwards.
        this.errorHandler = null;
        this.repositoryManager = null;
        this.application = null;
    }
}
