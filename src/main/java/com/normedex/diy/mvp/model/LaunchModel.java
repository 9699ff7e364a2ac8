/*
 * Implements LaunchContract.Model by passing getConf, getVersion and getAuth to an ApiService
 * created in the constructor, and returns each call's Observable of ObserverResponse. It adds no
 * logic or caching. onDestroy clears all three references, after which any request throws
 * NullPointerException.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.LaunchContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LaunchModel extends BaseModel implements LaunchContract.Model {
    private ApiService apiService;
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public LaunchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Set here so that requests do not depend on the later field injection of mGson and
        // mApplication.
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
    public Observable<ObserverResponse> getConf() {
        return apiService.getConf();
    }

    @Override
    public Observable<ObserverResponse> getVersion(String query) {
        // The query string is handed over unchanged, and null or empty values are not checked
        // here.
        return apiService.getVersion(query);
    }

    @Override
    public Observable<ObserverResponse> getAuth() {
        return apiService.getAuth();
    }


}
