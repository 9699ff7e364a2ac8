/*
 * Loads reward rows, two sets of popup data and the user's level progress, and posts level saves
 * and reward claims. Each method makes one model request and hands the parsed reply to one view
 * method from its onSuccess handler. Any bean, position or flag the caller passed goes back
 * unchanged with the reply. The methods share no fields, so they can be called in any order.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;
import android.view.Gravity;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ErrorHandleSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.LevelBottomPopupBean;
import com.normedex.diy.mvp.ui.entity.LevelChangePopupBean;
import com.normedex.diy.mvp.ui.entity.LevelRewardBean;
import com.normedex.diy.mvp.ui.entity.LevelUserUpgradeBean;
import com.normedex.diy.utils.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.LevelsContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.FragmentScope;

@FragmentScope
public class LevelsPresenter extends BasePresenter<LevelsContract.Model, LevelsContract.View> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public LevelsPresenter(LevelsContract.Model model, LevelsContract.View rootView) {
        super(model, rootView);
    }

    public void loadLevelRewards() {
        // The model calls pair with view methods as follows: fetchLevelList with showRewards here.
        // Below, fetchLevelRules pairs with showBottomPopup, fetchLevelRewards with
        // showChangePopup, and fetchLevelProgress with showUserUpgrade.
        mModel.fetchLevelList().compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LevelRewardBean>>(errorHandler, new TypeToken<List<LevelRewardBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LevelRewardBean> levelRewardBeans) {
                        mRootView.showRewards(levelRewardBeans);
                    }
                });
    }

    public void loadLevelPopups() {
        mModel.fetchLevelRules().compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LevelBottomPopupBean>>(errorHandler, new TypeToken<List<LevelBottomPopupBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LevelBottomPopupBean> levelBottomPopupBeans) {
                        mRootView.showBottomPopup(levelBottomPopupBeans);
                    }
                });
    }

    public void loadLevelChangePopups() {
        mModel.fetchLevelRewards().compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LevelChangePopupBean>>(errorHandler, new TypeToken<List<LevelChangePopupBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LevelChangePopupBean> levelChangePopupBeans) {
                        mRootView.showChangePopup(levelChangePopupBeans);
                    }
                });
    }

    public void loadUserUpgrade(final boolean isRefresh) {
        // isRefresh is not sent; it only travels to showUserUpgrade together with the reply.
        mModel.fetchLevelProgress().compose(RxUtils.applySchedulers(true, mRootView))
                .subscribe(new ErrorHandleSubscriber<LevelUserUpgradeBean>(errorHandler, new TypeToken<LevelUserUpgradeBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LevelUserUpgradeBean levelUserUpgradeBean) {
                        mRootView.showUserUpgrade(levelUserUpgradeBean, isRefresh);
                    }
                });
    }

    public void saveLevel(final LevelChangePopupBean levelChangePopupBean) {
        Map<String, Object> levelMap = new TreeMap<>();
        // Only the level is sent. levelChangePopupBean must be non-null.
        levelMap.put("level", levelChangePopupBean.getLevel());
        mModel.saveLevel(levelMap).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LevelChangePopupBean>>(errorHandler, new TypeToken<List<LevelChangePopupBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LevelChangePopupBean> levelChangePopupBeans) {
                        // The centered toast is shown before the view is told, and only in the
                        // success handler.
                        ToastUtils.show("保存成功!", Gravity.CENTER);
                        // The view gets both the list returned by the server and the bean the
                        // caller chose.
                        mRootView.onChangeSuccess(levelChangePopupBeans,levelChangePopupBean);
                    }
                });
    }

    public void receiveReward(final LevelRewardBean levelRewardBean, final int position) {
        Map<String, Object> rewardMap = new TreeMap<>();
        // The request has the same shape as saveLevel, a single level key, but no toast is shown.
        // position is passed back untouched with the reply and the bean.
        rewardMap.put("level", levelRewardBean.getLevel());
        mModel.receiveLevelReward(rewardMap).compose(RxUtils.applySchedulers(false, mRootView))
                .subscribe(new ErrorHandleSubscriber<List<LevelChangePopupBean>>(errorHandler, new TypeToken<List<LevelChangePopupBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<LevelChangePopupBean> levelChangePopupBeans) {
                        mRootView.onRewardReceived(levelChangePopupBeans, levelRewardBean, position);
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are released after the base teardown. None of the requests above may start
        // after this.
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
