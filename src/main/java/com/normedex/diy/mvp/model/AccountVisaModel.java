/*
 * Sends the user's sign submission as a string-to-string map through an ApiService2 created from
 * the repository manager, and returns its Observable untouched.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AccountVisaContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AccountVisaModel extends BaseModel implements AccountVisaContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Built in the constructor, so it exists as soon as the model does; gson and application are
     * set only later by field injection.
     */
    private ApiService2 service;

    @Inject
    public AccountVisaModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> submitUserSign(Map<String, String> params) {
        return service.submitUserSign(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // Calling submitUserSign after this throws NullPointerException.
        this.service = null;
    }
}
