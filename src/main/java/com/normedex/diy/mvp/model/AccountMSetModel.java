/*
 * Backs the account settings screen with two services built from one repository manager. Password
 * and mobile changes go through one, the SMS request through the other. The model keeps no state
 * between calls.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AccountMSetContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * Forwards account setting updates and saves to ApiService2 and SMS code requests to ApiService,
 * returning each service call unchanged.
 */
@ActivityScope
public class AccountMSetModel extends BaseModel implements AccountMSetContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;
    private ApiService apiService;

    @Inject
    public AccountMSetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Both services are built here, not injected, so they share the repository manager passed
        // to this constructor.
        service = new ApiService2(repositoryManager);
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> changePassword(Map<String, Object> params) {
        return service.changePassword(params);
    }

    @Override
    public Observable<ObserverResponse> changeMobile(Map<String, Object> params) {
        return service.changeMobile(params);
    }

    @Override
    public Observable<ObserverResponse> getSMS(String phone, int type) {
        // Phone and type are forwarded unchecked; no validation of the phone number happens in
        // this model.
        return apiService.getSMS(phone, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all four references, so changePassword, changeMobile and getSMS must not be
        // called afterwards.
        this.gson = null;
        this.application = null;
        this.service = null;
        this.apiService = null;
    }
}
