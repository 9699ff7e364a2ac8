/*
 * Implements MSSDetailsContract.Model by passing each request straight to an ApiService built from
 * the repository manager, and returns that call's Observable of ObserverResponse. getEle and
 * goldBuyEle take maps with Object values rather than strings, and getMarketDetail takes an int.
 * onDestroy clears every reference, so requests must stop before it runs.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.MSSDetailsContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MSSDetailsModel extends BaseModel implements MSSDetailsContract.Model {
    private ApiService apiService;
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public MSSDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Constructed here, so the model can make requests before field injection finishes.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getEle(Map<String, Object> query) {
        return apiService.getEle(query);
    }

    @Override
    public Observable<ObserverResponse> goldBuyEle(Map<String, Object> query) {
        return apiService.goldBuyEle(query);
    }

    @Override
    public Observable<ObserverResponse> getMarketDetail(int query) {
        return apiService.getMarketDetail(query);
    }
}
