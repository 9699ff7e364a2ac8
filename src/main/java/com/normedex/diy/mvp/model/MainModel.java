/*
 * Acts as the model behind MainContract. It builds its own ApiService from the injected repository
 * manager and passes login and SMS requests straight to it, returning each call's Observable
 * unchanged. Gson and Application are set by field injection after the constructor finishes, and
 * onDestroy drops all three references.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.MainContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // One ApiService exists per model instance, and it shares the repository manager that
        // BaseModel also receives.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // After this, login and getSMS would dereference null, so neither may be called once the
        // model is destroyed.
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> login(Map<String, String> params) {
        return apiService.login(params);
    }

    @Override
    public Observable<ObserverResponse> getSMS(String tel, int type) {
        return apiService.getSMS(tel, type);
    }
}
