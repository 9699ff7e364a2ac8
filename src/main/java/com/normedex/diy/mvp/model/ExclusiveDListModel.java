/*
 * Supplies four list queries without arguments, labelled A through D, each forwarded to one
 * ApiService2 that the model builds in its constructor. None of them reads state set by another,
 * so they can be requested in any order. Each returns its Observable unsubscribed.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ExclusiveDListContract;

@FragmentScope
public class ExclusiveDListModel extends BaseModel implements ExclusiveDListContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public ExclusiveDListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Created here for each model instance and shared by all four list methods.
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadExclusiveDListA() {
        return apiService.requestExclusiveDListA();
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadExclusiveDListB() {
        return apiService.requestExclusiveDListB();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // All four list methods dereference this field, so none may be called after onDestroy.
        this.apiService = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadExclusiveDListC() {
        return apiService.requestExclusiveDListC();
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadExclusiveDListD() {
        return apiService.requestExclusiveDListD();
    }
}
