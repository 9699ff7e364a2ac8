package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.b0_2;
import scope.FragmentScope;

/**
 * @Description 综合搜索 - 搜索列表
 */
@FragmentScope
public class SearchListModel extends BaseModel implements contract.SearchListContract.SearchListModelContract {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public SearchListModel(i_2 appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public b0_2<ObserverResponse> searchByKeyword(Map<String, Object> params) {
        return service.searchByKeyword(params);
    }

    @Override
    public b0_2<ObserverResponse> loadSearchFilters(Map<String, Object> params) {
        return service.loadByFilter(params);
    }

    @Override
    public b0_2<ObserverResponse> loadSearchHistory(Map<String, Object> params) {
        return service.getSearchHistory(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }

    /**
     * This method is declared after onDestroy but, like the rest, throws NullPointerException once
     * onDestroy has run.
     */
    @Override
    public b0_2<ObserverResponse> searchResults(String type, int page) {
        return service.searchResults(type, page);
    }

    @Override
    public b0_2<ObserverResponse> loadSearchTopics(String type, int page) {
        return service.getSearchTopics(type, page);
    }
}
