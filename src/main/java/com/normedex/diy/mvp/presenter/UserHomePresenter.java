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
public class UserHomePresenter extends BasePresenter<HomeViewContract.Model, HomeViewContract.HomeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    AppManager appManager;

    @Inject
    public UserHomePresenter(HomeViewContract.Model model, HomeViewContract.HomeView rootView) {
        super(model, rootView);
    }

    /**
     * Loads the user shown on the home screen.
     */
    public void loadUser(int userId) {
        mModel.getUser(userId).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<UserBean>(errorHandler, new TypeToken<UserBean>() {
        }.getType()) {
            @Override
            public void onSuccess(UserBean userBean) {
                ((HomeViewContract.HomeView) mRootView).showUser(userBean);
            }
        });
    }


    /**
     * Loads the energy list for a user and passes it on unchanged.
     */
    public void loadEnergy(int user_id) {
        mModel.getEnergy(user_id).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<List<EnergyBean>>(errorHandler, new TypeToken<List<EnergyBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<EnergyBean> energyBeans) {
                ((HomeViewContract.HomeView) mRootView).showEnergy(energyBeans);
            }
        });
    }

    public void loadHomeInfo(int native_num) {
        mModel.getHomeInfo(native_num).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<HomeInfoBean>(errorHandler, new TypeToken<HomeInfoBean>() {
        }.getType()) {
            @Override
            public void onSuccess(HomeInfoBean homeInfoBeans) {
                ((HomeViewContract.HomeView) mRootView).showHomeInfo(homeInfoBeans);
            }

            @Override
            public void onRequestError(String errMsg) {
                super.onRequestError(errMsg);
            }
        });
    }

    /**
     * The views and index are not sent. They are held by the callback and handed back with the
     * record, so the view knows which widgets to fill.
     */
    public void loadEnergyRecord(int record, final TextView tvRecodeUserName, final TextView tvRecodeValue, final ImageView ivRecodeIcon, final View view, final int index, final boolean isHand) {
        Map<String, String> map = new TreeMap<>();
        // The map holds strings, so the id is turned into text: 42 becomes "42".
        map.put("record", record + "");
        mModel.getEnergyRecord(map).compose(RxUtils.applySchedulers(false, mRootView)).subscribe(new ApiSubscriber<EnergyBean>(errorHandler, new TypeToken<EnergyBean>() {
        }.getType()) {
            @Override
            public void onSuccess(EnergyBean energyBean) {
                ((HomeViewContract.HomeView) mRootView).showEnergyRecord(energyBean, tvRecodeUserName, tvRecodeValue, ivRecodeIcon, view, index, isHand);
            }
        });
    }


    /**
     * Only user_num and user go to addRelation. status, degree and the widget references come back
     * through onBound, so the caller sees the same values it passed in.
     */
    public void bindUser(int user_num, int user_id, final int status, final int degree, final TextView tvRecodeUserName, final TextView tvRecodeValue, final ImageView ivRecodeIcon, final View view, final int index, final boolean isHand) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_num", user_num);
        map.put("user", user_id);
        mModel.addRelation(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                ((HomeViewContract.HomeView) mRootView).onBound(status, degree, tvRecodeUserName, tvRecodeValue, ivRecodeIcon, view, index, isHand);
            }
        });
    }

    /**
     * Removes the relation for user_id. The view gets onUnbound with no data.
     */
    public void unbindUser(int user_id) {
        Map<String, Object> map = new TreeMap<>();
        map.put("user", user_id);
        mModel.removeRelation(map).compose(RxUtils.applySchedulers(true, mRootView)).subscribe(new ApiSubscriber<Object>(errorHandler, new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onSuccess(Object o) {
                ((HomeViewContract.HomeView) mRootView).onUnbound();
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
