/*
 * Forwards account binding, listing, unbinding and deletion to an ApiService2 built from the
 * repository manager. Each method returns the service Observable unchanged, and the caller
 * subscribes and handles the result.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AccountMContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AccountMModel extends BaseModel implements AccountMContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Created in the constructor rather than injected, and set to null in onDestroy.
     */
    private ApiService2 service;

    @Inject
    public AccountMModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> bindAccount(Map<String, Object> params) {
        return service.bindAccount(params);
    }

    @Override
    public Observable<ObserverResponse> fetchAccountList() {
        return service.fetchAccountList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // After this, every request method would dereference a null service, so none may run after
        // destroy.
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> unbindAccount() {
        return service.unbindAccount();
    }

    @Override
    public Observable<ObserverResponse> deleteAccount() {
        return service.deleteAccount();
    }
}
