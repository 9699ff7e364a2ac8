/*
 * Implements MSquareContract.Model with a single request, getMarketLabel. It passes its int
 * argument to an ApiService created in the constructor and returns that call's Observable of
 * ObserverResponse. onDestroy clears mGson, mApplication and apiService, after which
 * getMarketLabel throws NullPointerException.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.MSquareContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class MSquareModel extends BaseModel implements MSquareContract.Model {
    private ApiService apiService;
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public MSquareModel(IRepositoryManager repositoryManager) {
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
    public Observable<ObserverResponse> getMarketLabel(int query) {
        // The int is passed on without a range check, so zero or negative values reach ApiService
        // unchanged.
        return apiService.getMarketLabel(query);
    }
}
