/*
 * Fragment-scoped data layer for ranking lists. Five of its six loaders take the same (type, page,
 * size) triple and forward it to a matching ApiService2 call, while the filter loader forwards a
 * params map to loadByFilter. Each method returns the service's Observable without changing it.
 * onDestroy nulls the service, so the loaders must only run between construction and teardown.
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
 * FragmentScope gives one instance per fragment component rather than one per activity.
 */
@FragmentScope
public class RankListModel extends BaseModel implements com.normedex.diy.mvp.contract.RankListContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public RankListModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadRankByPeriod(int type, int page, int size) {
        return service.getRankByPeriod(type, page, size);
    }

    @Override
    public Observable<ObserverResponse> loadRankByCategory(int type, int page, int size) {
        return service.getRankByCategory(type, page, size);
    }

    @Override
    public Observable<ObserverResponse> loadRankByFilter(Map<String, Object> params) {
        // This uses the shared loadByFilter call rather than a rank-specific one; the same call
        // backs SearchListModel.loadSearchFilters and SearchModel.loadSearchRecords.
        return service.loadByFilter(params);
    }

    @Override
    public Observable<ObserverResponse> loadRankPage(int type, int page, int size) {
        return service.getRankPage(type, page, size);
    }

    @Override
    public Observable<ObserverResponse> loadRankDetail(int type, int page, int size) {
        return service.getRankDetail(type, page, size);
    }

    @Override
    public Observable<ObserverResponse> loadRankSummary(int type, int page, int size) {
        return service.getRankSummary(type, page, size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
