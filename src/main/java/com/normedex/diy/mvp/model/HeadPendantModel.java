/*
 * Pages through pendant data for a fragment-scoped screen. Two paging requests go to the
 * ApiService2 built in the constructor, and each returns the service Observable unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HeadPendantContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

/**
 * 头像挂件 Model 层实现
 */
@FragmentScope
public class HeadPendantModel extends BaseModel implements HeadPendantContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public HeadPendantModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }


    @Override
    public Observable<ObserverResponse> fetchPendantPage(int page, int pageSize) {
        // fetchPendantPage and fetchPendantList take the same page and pageSize pair but reach
        // different service requests. Pick by the request you want, not by the arguments.
        return apiService.fetchPendantPage(page, pageSize);
    }

    @Override
    public Observable<ObserverResponse> fetchPendantList(int page, int pageSize) {
        return apiService.fetchPendantList(page, pageSize);
    }

    @Override
    public void onDestroy() {
        // Once apiService is nulled, both paging calls throw NullPointerException if issued after
        // destruction.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
