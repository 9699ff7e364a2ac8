/*
 * Provides the VIP screen's data calls: each VipContract.Model method hands its arguments to an
 * ApiService created in the constructor and returns that Observable untouched. The Gson and
 * Application fields are set by field injection after construction. onDestroy releases all
 * references, ending the model's usable life.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.VipContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class VipModel extends BaseModel implements VipContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    /**
     * Field injection has not run yet at this point, so only repositoryManager is usable here.
     */
    @Inject
    public VipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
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
    public Observable<ObserverResponse> getUserInfo() {
        return apiService.getUserInfo();
    }

    @Override
    public Observable<ObserverResponse> getVipList() {
        return apiService.getVipList();
    }

    @Override
    public Observable<ObserverResponse> getGoldList() {
        return apiService.getGoldList();
    }

    @Override
    public Observable<ObserverResponse> getVIPPay(Map<String, Object> params) {
        return apiService.getVIPPay(params);
    }

    @Override
    public Observable<ObserverResponse> getGoldPay(Map<String, Object> params) {
        return apiService.getGoldPay(params);
    }
}
