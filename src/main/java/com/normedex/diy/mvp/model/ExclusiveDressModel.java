/*
 * Queries dress data six ways, by map, filter, query, tag, style and type, each taking a parameter
 * map and forwarding it to the matching call on one ApiService2 owned by this instance. The map is
 * neither read nor changed here, so the caller decides which keys each query needs. Every
 * Observable comes back unsubscribed.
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

import com.normedex.diy.mvp.contract.ExclusiveDressContract;

@ActivityScope
public class ExclusiveDressModel extends BaseModel implements ExclusiveDressContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public ExclusiveDressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // One service per model instance, used by all six query methods.
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByMap(Map<String, Object> params) {
        // There is no null check on params; a null map goes on to the service as is.
        return apiService.requestDressByMap(params);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByFilter(Map<String, Object> params) {
        return apiService.requestDressByFilter(params);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByQuery(Map<String, Object> params) {
        return apiService.requestDressByQuery(params);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByTag(Map<String, Object> params) {
        return apiService.requestDressByTag(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // After this, every query method would dereference a null service, so calls must come
        // before onDestroy.
        this.apiService = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByStyle(Map<String, Object> params) {
        return apiService.requestDressByStyle(params);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadDressByType(Map<String, Object> params) {
        return apiService.requestDressByType(params);
    }

}
