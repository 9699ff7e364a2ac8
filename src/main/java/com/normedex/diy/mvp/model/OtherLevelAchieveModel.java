/*
 * Shows another user's level and achievements and lets the viewer follow them. Both go through the
 * ApiService2 created in the constructor, and each returns the service Observable unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.OtherLevelAchieveContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 他人等级、成就模块 Model 层实现
 */
@ActivityScope
public class OtherLevelAchieveModel extends BaseModel implements OtherLevelAchieveContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public OtherLevelAchieveModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> followUser(Map<String, Object> params) {
        // Uses the shared followUser request rather than an achievement-specific one, and the
        // params pass through unchanged.
        return apiService.followUser(params);
    }

    @Override
    public Observable<ObserverResponse> fetchOtherLevel(int userId) {
        // userId names the user being viewed and passes through unchecked. A zero or unknown id is
        // for the request to answer.
        return apiService.fetchOtherLevel(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
