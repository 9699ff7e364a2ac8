/*
 * Supplies the user list contract's reads and actions, most forwarded to the ApiService2 created
 * in the constructor and returned as the service's Observable without change. Inputs arrive either
 * as ints, such as a user id with a paginator or a first and last user, or as string maps passed
 * on unchanged. onDestroy nulls the shared service and the injected Gson and Application after
 * BaseModel's cleanup, so every method using apiService must run before it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Model for user lists. Every query but the password reset goes through one ApiService2 created per instance.
 */
@FragmentScope
public class UserListModel extends BaseModel implements com.normedex.diy.mvp.contract.UserListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public UserListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadUserListPage(int user_id, int paginator) {
        return apiService.loadUserListPage(user_id, paginator);
    }

    @Override
    public Observable<ObserverResponse> loadUserListFiltered(Map<String, String> option) {
        return apiService.loadUserListFiltered(option);
    }

    @Override
    public Observable<ObserverResponse> setBookPassword(Map<String, String> option) {
        return apiService.setBookPassword(option);
    }

    @Override
    public Observable<ObserverResponse> loadUserListRange(int first_user, int last_user) {
        // first_user and last_user are forwarded unchecked, so a first value above the last
        // reaches the service as is.
        return apiService.loadUserListRange(first_user, last_user);
    }

    @Override
    public Observable<ObserverResponse> loadUserListByTag(Map<String, String> map) {
        // A new ApiService is built from the base class's mRepositoryManager on every call and its
        // forgetPwd is invoked with the map, so this method does not use the shared apiService
        // field.
        return new ApiService(mRepositoryManager).forgetPwd(map);
    }

    @Override
    public Observable<ObserverResponse> loadUserListSearch(Map<String, String> map) {
        return apiService.loadUserListSearch(map);
    }

    @Override
    public Observable<ObserverResponse> loadUserList()
    {
        return apiService.loadUserList();
    }
    @Override
    public Observable<ObserverResponse> sendVerifyCode(String name, int op) {
        return apiService.sendVerifyCode(name,op);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }
}
