/*
 * Implements UserHomePageContract by forwarding renaming, blacklisting, post and gallery loads and
 * a lookup by name to one ApiService2 built in the constructor. Some methods reuse requests named
 * for other screens: posts go through loadUserPosts and the followers method through loadUserHome.
 * Each returns the service's Observable unchanged; onDestroy nulls the service and the injected
 * Gson and Application after BaseModel's cleanup, so no call may follow it.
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

import io.reactivex.Observable;

@ActivityScope
public class UserHomePageModel extends BaseModel implements com.normedex.diy.mvp.contract.UserHomePageContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public UserHomePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService=new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> renameUser(Map<String, Object> map) {
        return apiService.renameUser(map);
    }

    @Override
    public Observable<ObserverResponse> loadHomePagePosts(Map<String, Object> body) {
        // Same call as UserHomeModel.loadUserPosts, with the body map passed through as given.
        return apiService.loadUserPosts(body);
    }

    @Override
    public Observable<ObserverResponse> loadHomePageFollowers(int id) {
        // Same request as UserHomeModel.loadUserHome (the user's profile), with the id passed on unchecked.
        return apiService.loadUserHome(id);
    }

    @Override
    public Observable<ObserverResponse> setBlacklist(Map<String, Object> map) {
        return apiService.setBlacklist(map);
    }

    @Override
    public Observable<ObserverResponse> loadHomePageGallery(Map<String, Object> map) {
        return apiService.loadHomePageGallery(map);
    }

    @Override
    public Observable<ObserverResponse> loadHomePageByName(String name) {
        // The name string is forwarded without trimming or a null check.
        return apiService.loadHomePageByName(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService=null;
    }
}
