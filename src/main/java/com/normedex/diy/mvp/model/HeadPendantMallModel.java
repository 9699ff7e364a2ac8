/*
 * Serves the pendant mall: mall and pendant tab lists, plus buying, equipping and changing the
 * state of a pendant. Every method forwards to the ApiService2 built in the constructor and
 * returns its Observable untouched. Actions take an Object-valued map from the caller.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HeadPendantMallContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 头像挂件商城 Model 层实现
 */
@ActivityScope
public class HeadPendantMallModel extends BaseModel implements HeadPendantMallContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public HeadPendantMallModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchPendantTabs() {
        return apiService.fetchPendantTabs();
    }

    @Override
    public Observable<ObserverResponse> buyPendant(Map<String, Object> params) {
        // buyPendant, equipPendant and changePendantState pass the map on with no keys added or
        // checked. The presenter must fill in every field the request needs.
        return apiService.buyPendant(params);
    }

    @Override
    public Observable<ObserverResponse> equipPendant(Map<String, Object> params) {
        return apiService.equipPendant(params);
    }

    @Override
    public void onDestroy() {
        // apiService is nulled here, so any tab fetch or pendant action issued after destruction
        // throws NullPointerException.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> changePendantState(Map<String, Object> params) {
        return apiService.changePendantState(params);
    }

    @Override
    public Observable<ObserverResponse> fetchMallTabs() {
        return apiService.fetchMallTabs();
    }
}
