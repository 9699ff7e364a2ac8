/*
 * Fetches user status in two ways: getUserStatus forwards a parameter map built by the caller,
 * while getCurrentUserStatus takes no arguments. Both delegate to one ApiService2 created in the
 * constructor and return its Observable unchanged. onDestroy runs BaseModel's teardown first and
 * then nulls the service and the injected fields, so neither fetch may run afterwards.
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

import com.normedex.diy.mvp.contract.UserStatusContract;
import io.reactivex.Observable;

@ActivityScope
public class UserStatusModel extends BaseModel implements UserStatusContract.Model {
    /**
     * Set by Dagger field injection only after construction, so this field cannot be read from the
     * constructor.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public UserStatusModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getUserStatus(Map<String, Object> map) {
        // The map reaches the service untouched; which keys it needs is decided by the caller and
        // the service, not here.
        return apiService.getUserStatus(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getCurrentUserStatus() {
        return apiService.getCurrentUserStatus();
    }
}
