/*
 * Fragment-scoped model for levels. It reads the level list, rules, rewards and progress, and
 * writes a level or a reward claim. All of this goes through the ApiService2 built in the
 * constructor. Each method hands back the service Observable unmodified.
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

import com.normedex.diy.mvp.contract.LevelsContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

/**
 * 等级模块 Model 层实现
 */
@FragmentScope
public class LevelsModel extends BaseModel implements LevelsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public LevelsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> saveLevel(Map<String, Object> params) {
        // Sends the map as given, with no keys added or checked.
        return apiService.saveLevel(params);
    }

    @Override
    public Observable<ObserverResponse> fetchLevelList() {
        // The four read calls take no arguments, so which user or level they cover is settled by
        // the request, not by this model.
        return apiService.fetchLevelList();
    }

    @Override
    public Observable<ObserverResponse> fetchLevelRules() {
        return apiService.fetchLevelRules();
    }

    @Override
    public Observable<ObserverResponse> fetchLevelRewards() {
        return apiService.fetchLevelRewards();
    }

    @Override
    public Observable<ObserverResponse> fetchLevelProgress() {
        return apiService.fetchLevelProgress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> receiveLevelReward(Map<String, Object> params) {
        // Like saveLevel, this hands the params map to the service unchanged, with no
        // validation at this layer.
        return apiService.receiveLevelReward(params);
    }
}
