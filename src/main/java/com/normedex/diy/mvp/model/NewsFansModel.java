/*
 * Serves fan news: it follows a user through a caller-filled map and reads a user's fan count.
 * Both go through the ApiService2 built in the constructor, and both return the service Observable
 * as it is.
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

import com.normedex.diy.mvp.contract.NewsFansContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 粉丝消息模块 Model 层实现
 */
@ActivityScope
public class NewsFansModel extends BaseModel implements NewsFansContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public NewsFansModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> followUser(Map<String, Object> params) {
        // Served by the shared followUser request rather than a fans-specific one, with params
        // passed through unchanged.
        return apiService.followUser(params);
    }

    @Override
    public void onDestroy() {
        // Only gson and application are dropped. apiService stays set, so both requests still work
        // if called afterwards.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<ObserverResponse> fetchFansCount(int userId) {
        // userId is forwarded unchecked. A zero or unknown id is for the request to answer.
        return apiService.fetchFansCount(userId);
    }
}
