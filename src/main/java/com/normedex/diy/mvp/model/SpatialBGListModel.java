/*
 * Fragment-scoped data layer for a background list page: both loaders take a page and size,
 * forward them unchanged to one ApiService2 and return its Observable. The list and recommended
 * variants go to separate service calls.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

/**
 * @Description 空间背景 - 背景列表
 */
@FragmentScope
public class SpatialBGListModel extends BaseModel implements com.normedex.diy.mvp.contract.SpatialBGListContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public SpatialBGListModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadSpatialBgList(int page, int size) {
        // Page and size get no bounds or zero checks here. After onDestroy the service is null, so
        // this call throws.
        return service.getSpatialBgList(page, size);
    }

    @Override
    public Observable<ObserverResponse> loadSpatialBgRecommend(int page, int size) {
        return service.getSpatialBgRecommend(page, size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
