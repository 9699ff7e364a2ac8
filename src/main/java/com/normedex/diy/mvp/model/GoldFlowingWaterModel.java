/*
 * Loads a user's gold flow list by user id and type, and a single flow entry by id, both through
 * one ApiService2 that the model builds itself. Each Observable is returned unsubscribed, so the
 * caller runs the request.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.GoldFlowingWaterContract;

@ActivityScope
public class GoldFlowingWaterModel extends BaseModel implements GoldFlowingWaterContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public GoldFlowingWaterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadGoldFlowList(int userId, int type) {
        return apiService.requestGoldFlowList(userId, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // Both load methods need the service, so they must be called before onDestroy.
        this.apiService = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadGoldFlowDetail(int id) {
        // The id is forwarded unchanged; there is no range check here.
        return apiService.requestGoldFlowDetail(id);
    }
}
