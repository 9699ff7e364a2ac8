/*
 * Fetches world data three ways: getWorldInfo with no input, getWorldByName with the string ID1,
 * and getWorldById with an int id. Each forwards to an ApiService2 created in the constructor and
 * returns its Observable unchanged. onDestroy runs BaseModel's teardown first and then clears the
 * service and the injected fields.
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

import com.normedex.diy.mvp.contract.WorldContract;
import io.reactivex.Observable;

@FragmentScope
public class WorldModel extends BaseModel implements WorldContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;
    @Inject
    public WorldModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getWorldInfo() {
        return apiService.getWorldInfo();
    }

    @Override
    public Observable<ObserverResponse> getWorldByName(String ID1) {
        // ID1 is passed through untouched; no null or empty check is made here before the service
        // call.
        return apiService.getWorldByName(ID1);
    }

    @Override
    public Observable<ObserverResponse> getWorldById(int id) {
        return apiService.getWorldById(id);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }
}
