/*
 * Backs the user screen under fragment scope: each UserContract.Model method forwards its
 * arguments to an ApiService built in the constructor and returns the resulting Observable
 * unchanged. Gson and Application arrive by field injection after construction. onDestroy clears
 * every reference, so the request methods work only between construction and destroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.UserContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class UserModel extends BaseModel implements UserContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    /**
     * The ApiService is built from the same repository manager passed to BaseModel. The injected
     * fields are not yet available here.
     */
    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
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
    public Observable<ObserverResponse> getJournalBook() {
        return apiService.getJournalBook();
    }
    @Override
    public Observable<ObserverResponse> updateBookPwd(Map<String,String> params) {
        return apiService.updateBookPwd(params);
    }
    @Override
    public Observable<ObserverResponse> checkPwd(Map<String,String> params) {
        return apiService.checkPwd(params);
    }
    @Override
    public Observable<ObserverResponse> forgetPwd(Map<String,String> params) {
        return apiService.forgetPwd(params);
    }

    @Override
    public Observable<ObserverResponse> getSMS(String phone,int type) {
        return apiService.getSMS(phone,type);
    }
}
