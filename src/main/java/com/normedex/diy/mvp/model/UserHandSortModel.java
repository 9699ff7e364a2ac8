/*
 * Submits the hand sort request by passing the action and push_times maps, in that order, to an
 * ApiService2 built in the constructor and returning its Observable as is. Neither map is copied
 * or checked here. onDestroy nulls the service and the injected Gson and Application after
 * BaseModel's cleanup, so sortUserHands cannot run after it.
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
public class UserHandSortModel extends BaseModel implements com.normedex.diy.mvp.contract.UserHandSortContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public UserHandSortModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService=new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> sortUserHands(Map<String, Object> action, Map<String, Object> push_times) {
        return apiService.sortUserHands(action,push_times);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService=null;
    }
}
