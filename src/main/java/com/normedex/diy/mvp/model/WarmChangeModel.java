/*
 * Reads and writes warm settings for a change screen. getWarmChange loads the current data, while
 * update, add and save each pass a body map and an eqw map to the matching ApiService2 call. All
 * four return the service's Observable unchanged and leave subscribing and threading to the
 * caller. The service is built once in the constructor and nulled in onDestroy, so these calls
 * belong between construction and teardown.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WarmChangeContract;
import io.reactivex.Observable;

@ActivityScope
public class WarmChangeModel extends BaseModel implements WarmChangeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;
    @Inject
    public WarmChangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> updateWarmChange(Map<String, Object> body, Map<String, Object> eqw) {
        // Forwards body and eqw in that order; swapping the arguments would send each map in the
        // other's place.
        return apiService.updateWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> addWarmChange(Map<String, Object> body, Map<String, Object> eqw) {
        return apiService.addWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> saveWarmChange(Map<String, Object> body, Map<String, Object> eqw) {
        // Uses the same saveWarm call that WarmPetsModel.saveWarmPets reaches.
        return apiService.saveWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> getWarmChange() {
        // Loads through getWarmInfo, the same call WarmRoleModel.getWarmRole uses.
        return apiService.getWarmInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }
}
