/*
 * Acts as the model behind MarketListContract. It forwards sticker listings, other market listings
 * by type, element lookups and gold purchases to an ApiService built from the repository manager,
 * and returns each Observable as it comes. The page, rows and type values and the map arguments go
 * through without checks, so any validation has to happen in the caller or in ApiService.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.MarketListContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class MarketListModel extends BaseModel implements MarketListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public MarketListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Each model instance gets its own ApiService, made from the same repository manager that
        // the base class receives.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // Once this is cleared, any of the four request methods would throw a
        // NullPointerException, so none may run after destruction.
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getMarketStickers(int page, int rows) {
        return apiService.getMarketStickers(page, rows);
    }

    @Override
    public Observable<ObserverResponse> getMarketOther(int type, int page, int rows) {
        return apiService.getMarketOther(type, page, rows);
    }

    @Override
    public Observable<ObserverResponse> getEle(Map<String, Object> map) {
        return apiService.getEle(map);
    }

    @Override
    public Observable<ObserverResponse> goldBuyEle(Map<String, Object> map) {
        return apiService.goldBuyEle(map);
    }
}
