/*
 * Fragment-scoped model that forwards two achievement queries to an ApiService2 it builds from the
 * repository manager. One query takes a parameter map and the other takes no arguments. Each
 * returns the service Observable for the caller to subscribe to.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AchievementsContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class AchievementsModel extends BaseModel implements AchievementsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Null after onDestroy; both query methods dereference it, so they must run only before
     * destroy.
     */
    private ApiService2 service;

    @Inject
    public AchievementsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryAchievements(Map<String, Object> params) {
        return service.queryAchievements(params);
    }

    @Override
    public Observable<ObserverResponse> queryAchievementList() {
        return service.queryAchievementList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
