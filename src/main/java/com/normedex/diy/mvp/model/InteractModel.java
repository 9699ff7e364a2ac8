/*
 * Lists interactions and posts new ones through the ApiService2 built in the constructor. The list
 * call takes type, user and paging ints, and the post takes a caller-filled map. Both return the
 * service Observable as given.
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

import com.normedex.diy.mvp.contract.InteractContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 互动模块 Model 层实现
 */
@ActivityScope
public class InteractModel extends BaseModel implements InteractContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public InteractModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchInteractions(int type, int userId, int page, int pageSize) {
        // Order is type, userId, page, pageSize, all int. A swapped pair compiles but requests the
        // wrong data.
        return apiService.fetchInteractions(type, userId, page, pageSize);
    }

    @Override
    public Observable<ObserverResponse> postInteraction(Map<String, Object> params) {
        // The map is forwarded without added or checked keys.
        return apiService.postInteraction(params);
    }

    @Override
    public void onDestroy() {
        // Clears apiService, after which fetchInteractions and postInteraction throw
        // NullPointerException.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
