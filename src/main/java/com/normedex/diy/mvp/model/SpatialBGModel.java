/*
 * Activity-scoped data layer for the background screen: two no-argument loaders fetch info and
 * categories, while three map-based calls set the background, apply it and set its name. All five
 * go through a single ApiService2 built in the constructor. Each returns the service's Observable
 * without mapping, and onDestroy clears the service along with Gson and Application.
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

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 空间背景
 */
@ActivityScope
public class SpatialBGModel extends BaseModel implements com.normedex.diy.mvp.contract.SpatialBGContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public SpatialBGModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadSpatialBgInfo() {
        return service.getSpatialBgInfo();
    }

    @Override
    public Observable<ObserverResponse> setSpatialBg(Map<String, Object> params) {
        // setSpatialBg and applySpatialBg are separate service calls that both take a caller-built
        // map. This class keeps no state between them, so any order they need is up to the caller.
        return service.setSpatialBg(params);
    }

    @Override
    public Observable<ObserverResponse> applySpatialBg(Map<String, Object> params) {
        return service.applySpatialBg(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> setSpatialBgName(Map<String, Object> params) {
        return service.setSpatialBgName(params);
    }

    @Override
    public Observable<ObserverResponse> loadSpatialBgCategories() {
        return service.getSpatialBgCategories();
    }
}
