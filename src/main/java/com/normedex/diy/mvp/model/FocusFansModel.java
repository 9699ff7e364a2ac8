/*
 * Loads a user's follow list and fans list, each by user id and type, plus a fans query driven by
 * a parameter map. All three forward to one ApiService2 built in the constructor and return their
 * Observable unsubscribed.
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

import com.normedex.diy.mvp.contract.FocusFansContract;

@ActivityScope
public class FocusFansModel extends BaseModel implements FocusFansContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public FocusFansModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadFocusList(int userId, int type) {
        return apiService.requestFocusList(userId, type);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadFansByParams(Map<String, Object> params) {
        // The map goes on unchanged; this method adds no keys and checks none.
        return apiService.requestFansByParams(params);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadFansList(int userId, int type) {
        return apiService.requestFansList(userId, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // All three load methods need the service, so none may be called after onDestroy.
        this.apiService = null;
    }

}
