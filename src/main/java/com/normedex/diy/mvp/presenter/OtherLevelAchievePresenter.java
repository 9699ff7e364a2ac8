/*
 * Presenter for another user's level and badge data and for following that user. loadBadgeUser
 * passes the fetched BadgeUserBean to showUserInfo, and followUser sends a follow request and then
 * calls onFollowSuccess. Neither call keeps state.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.BadgeUserBean;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.OtherLevelAchieveContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class OtherLevelAchievePresenter extends BasePresenter<OtherLevelAchieveContract.Model, OtherLevelAchieveContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager imageLoader;

    @Inject
    public OtherLevelAchievePresenter(OtherLevelAchieveContract.Model model, OtherLevelAchieveContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The view is called only from onSuccess; failures are left to the ErrorHandleSubscriber built
     * from errorHandler.
     */
    public void loadBadgeUser(int userId) {
        mModel.fetchOtherLevel(userId).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<BadgeUserBean>(errorHandler, new TypeToken<BadgeUserBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(BadgeUserBean badgeUserBean) {
                        mRootView.showUserInfo(badgeUserBean);
                    }
                });
    }

    /**
     * The key user_num carries type and user carries userId. true is passed to applySchedulers,
     * and onFollowSuccess receives no arguments, so the view gets no detail back.
     */
    public void followUser(int type, int userId) {
        Map<String, Object> params = new TreeMap<>();
        params.put("user_num", type);
        params.put("user", userId);
        mModel.followUser(params).compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler
                        , new TypeToken<Object>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        mRootView.onFollowSuccess();
                    }

                });
    }

    /**
     * Releases the injected fields after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.imageLoader = null;
        this.application = null;
    }
}
