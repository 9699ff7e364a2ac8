/*
 * Backs HomeViewContract with a user's profile data: the profile, posts, notes, followers and
 * fans, plus removal of a relation, each forwarded to one ApiService2 made in the constructor.
 * Id-based reads take an int, while posts, notes and relation removal take a request map passed on
 * unaltered. Every method returns the service's Observable directly, and onDestroy nulls the
 * service, Gson and Application after BaseModel's cleanup, so all calls must come first.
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
public class UserHomeModel extends BaseModel implements com.normedex.diy.mvp.contract.HomeViewContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public UserHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService=new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadUserHome(int id) {
        return apiService.loadUserHome(id);
    }

    @Override
    public Observable<ObserverResponse> loadUserPosts(Map<String, Object> body) {
        // UserHomePageModel.loadHomePagePosts makes this same service call.
        return apiService.loadUserPosts(body);
    }

    @Override
    public Observable<ObserverResponse> loadUserFollowers(int id) {
        return apiService.loadUserFollowers(id);
    }

    @Override
    public Observable<ObserverResponse> loadUserFans(int id) {
        return apiService.loadUserFans(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService=null;
    }

    @Override
    public Observable<ObserverResponse> loadUserNotes(Map<String, Object> paginator) {
        return apiService.loadUserNotes(paginator);
    }

    @Override
    public Observable<ObserverResponse> removeUserRelation(Map<String, Object> body) {
        // The body map is the whole request input; nothing here picks or checks which relation it
        // names.
        return apiService.removeUserRelation(body);
    }
}
