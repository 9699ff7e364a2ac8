/*
 * Feeds a user home screen with four loads (user info, energy list, home info and a single energy
 * record) and two relation actions, bind and unbind. Each call hands its parsed reply, or for the
 * actions only the fact of success, to one view method. loadEnergyRecord and bindUser also carry
 * widget references, an index and an isHand flag through the request unchanged, so the view
 * receives the same widgets that started it; those references are held by the callback until the
 * reply arrives.
 */
package com.normedex.diy.mvp.presenter;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.normedex.diy.app.ApiSubscriber;
import com.normedex.diy.app.RxUtils;
import com.normedex.diy.mvp.ui.entity.EnergyBean;
import com.normedex.diy.mvp.ui.entity.HomeInfoBean;
import com.normedex.diy.mvp.ui.entity.UserBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HomeViewContract;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class UserHomePresenter extends BasePresenter<HomeViewContract.Model, HomeViewContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserHomePresenter(HomeViewContract.Model model, HomeViewContract.View rootView) {
        super(model, rootView);
    }

    public void loadUser(int userId) {
        // No loading indicator and no null check; showUserInfo receives whatever was parsed.
        mModel.loadUserHome(userId).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<UserBean>(errorHandler, new TypeToken<UserBean>() {
        }.getType()) {
            @Override
            public void onSuccess(UserBean userBean) {
                mRootView.showUserInfo(userBean);
            }
        });
    }


    public void loadEnergy(int user_id) {
        // user_id goes to loadUserFollowers and the reply is parsed as a list of EnergyBean for
        // showEnergyList.
        mModel.loadUserFollowers(user_id).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<EnergyBean>>(errorHandler, new TypeToken<List<EnergyBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<EnergyBean> energyBeans) {
                mRootView.showEnergyList(energyBeans);
            }
        });
    }

    public void loadHomeInfo(int native_num) {
        // This is the only load that shows the loading indicator; its onRequestError override just
        // calls super, so errors get the default handling.
        mModel.loadUserFans(native_num).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<HomeInfoBean>(errorHandler, new TypeToken<HomeInfoBean>() {
        }.getType()) {
            @Override
            public void onSuccess(HomeInfoBean homeInfoBeans) {
                mRootView.showHomeInfo(homeInfoBeans);
            }

            @Override
            public void onRequestError(String errMsg) {
                super.onRequestError(errMsg);
            }
        });
    }

    public void loadEnergyRecord(int record, final TextView tvRecodeUserName, final TextView tvRecodeValue, final ImageView ivRecodeIcon, final View view, final int index, final boolean isHand) {
        // record is the only value sent; the widgets, view, index and isHand are captured as
        // finals and handed back with the EnergyBean to showEnergyGain.
        Map<String, Object> map = new TreeMap<>();
        // The id is sent as text: 42 becomes "42".
        map.put("record", record + "");
        mModel.loadUserPosts(map).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<EnergyBean>(errorHandler, new TypeToken<EnergyBean>() {
        }.getType()) {
            @Override
            public void onSuccess(EnergyBean energyBean) {
                mRootView.showEnergyGain(energyBean, tvRecodeUserName, tvRecodeValue, ivRecodeIcon, view, index, isHand);
            }
        });
    }


    /**
     * Only user_num and user go to loadUserNotes. status, degree and the widget references come back
     * through updateFollowState, so the caller sees the same values it passed in.
     */
    public void bindUser(int user_num, int user_id, final int status, final int degree, final TextView tvRecodeUserName, final TextView tvRecodeValue, final ImageView ivRecodeIcon, final View view, final int index, final boolean isHand) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user_num);
        map.put("user", user_id);
        // Shows the loading indicator; the reply content is ignored and only success triggers
        // updateFollowState.
        mModel.loadUserNotes(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.updateFollowState(status, degree, tvRecodeUserName, tvRecodeValue, ivRecodeIcon, view, index, isHand);
            }
        });
    }

    /**
     * Removes the relation for user_id. The view gets onAgreed with no data.
     */
    public void unbindUser(int user_id) {
        // Only the user id is sent, under the key user, whereas bindUser also sends user_num.
        Map<String, Object> map = new TreeMap<>();
        map.put("user", user_id);
        mModel.removeUserRelation(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                mRootView.onAgreed();
            }
        });
    }


    @Override
    public void onDestroy() {
        // The injected helpers are set to null once the base presenter has torn down.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
