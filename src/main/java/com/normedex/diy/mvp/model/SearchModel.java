/*
 * Activity-scoped data layer for the search screen: two no-argument loaders and one map-based
 * loader all go through an ApiService2 built from the repository manager. Each returns the
 * service's Observable unchanged until onDestroy clears the service.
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
 * @Description 综合搜索
 */
@ActivityScope
public class SearchModel extends BaseModel implements com.normedex.diy.mvp.contract.SearchContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public SearchModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadHotSearch() {
        return service.getHotSearch();
    }

    @Override
    public Observable<ObserverResponse> loadSearchTabs() {
        return service.getSearchTabs();
    }

    @Override
    public Observable<ObserverResponse> loadSearchRecords(Map<String, Object> params) {
        // Search records are fetched with the generic loadByFilter call shared with the rank and
        // search-list models, and the map is passed without a null or empty check.
        return service.loadByFilter(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
