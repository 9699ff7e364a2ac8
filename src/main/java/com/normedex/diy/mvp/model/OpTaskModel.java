/*
 * Backs an op task screen. It submits a task, loads a task's detail and awards dou through the
 * ApiService2 made in the constructor. Each method returns the service Observable as given.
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

import com.normedex.diy.mvp.contract.OpTaskContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * OpTask 页面 Model 实现类
 */
@ActivityScope
public class OpTaskModel extends BaseModel implements OpTaskContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public OpTaskModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> submitTask(Map<String, Object> params) {
        // The map reaches the service as it is, with no keys added or checked. awardDou handles
        // its map the same way.
        return apiService.submitTask(params);
    }

    @Override
    public void onDestroy() {
        // apiService is cleared, so submitTask, fetchTaskDetail and awardDou throw
        // NullPointerException after destruction.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> fetchTaskDetail(int taskId, String idType) {
        // taskId and idType are forwarded in that order without checks.
        return apiService.fetchTaskDetail(taskId, idType);
    }

    @Override
    public Observable<ObserverResponse> awardDou(Map<String, Object> params) {
        return apiService.awardDou(params);
    }
}
