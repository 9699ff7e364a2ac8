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
 * Fragment-scoped, so each fragment component gets its own instance and its own ApiService2.
 */
@FragmentScope
public class RankListModel extends BaseModel implements contract.RankListContract.RankListModelContract {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public RankListModel(i_2 appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public b0_2<ObserverResponse> loadRankByPeriod(int type, int page, int size) {
        return service.getRankByPeriod(type, page, size);
    }

    @Override
    public b0_2<ObserverResponse> loadRankByCategory(int type, int page, int size) {
        return service.getRankByCategory(type, page, size);
    }

    @Override
    public b0_2<ObserverResponse> loadRankByFilter(Map<String, Object> params) {
        return service.loadByFilter(params);
    }

    @Override
    public b0_2<ObserverResponse> loadRankPage(int type, int page, int size) {
        return service.getRankPage(type, page, size);
    }

    @Override
    public b0_2<ObserverResponse> loadRankDetail(int type, int page, int size) {
        return service.getRankDetail(type, page, size);
    }

    @Override
    public b0_2<ObserverResponse> loadRankSummary(int type, int page, int size) {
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
