/*
 * Fragment-scoped data layer for a search results list. Every method forwards its arguments to one
 * ApiService2 built in the constructor and returns that service's Observable as is. onDestroy
 * clears the service along with Gson and Application, so the request methods must not run after
 * it.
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
import com.jess.arms.di.scope.FragmentScope;

/**
 * @Description 综合搜索 - 搜索列表
 */
@FragmentScope
public class SearchListModel extends BaseModel implements com.normedex.diy.mvp.contract.SearchListContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public SearchListModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> followSearchUser(Map<String, Object> params) {
        return service.followSearchUser(params);
    }

    @Override
    public Observable<ObserverResponse> loadSearchFilters(Map<String, Object> params) {
        // This uses the shared loadByFilter call, the same one that RankListModel and SearchModel
        // forward to.
        return service.loadByFilter(params);
    }

    @Override
    public Observable<ObserverResponse> collectSearchJournal(Map<String, Object> params) {
        return service.collectSearchJournal(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> searchResults(String type, int page) {
        // The type string and page number are passed straight through, with no check here for a
        // null or empty type.
        return service.searchResults(type, page);
    }

    @Override
    public Observable<ObserverResponse> loadSearchTopics(String type, int page) {
        return service.getSearchTopics(type, page);
    }
}
