/*
 * Fragment-scoped model that lists topics page by page through an ApiService2 it creates from the
 * repository manager.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AllTopicContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class AllTopicModel extends BaseModel implements AllTopicContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public AllTopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Only gson and application are cleared; service keeps its reference, so queryAllTopics
        // still reaches it after destroy.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ObserverResponse> queryAllTopics(int page, int size) {
        // Adds a fixed third argument of 100 to the caller's page and size; callers cannot change
        // that value through this method.
        return service.queryAllTopics(page,size,100);
    }
}
