/*
 * Gets the adoption ranking by delegating the no-argument queryAdoptRank to an AdoptApiService
 * built from the repository manager, and passes its Observable back unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AdoptRankContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

/**
 * @description: 排行榜页面Model
 */
@ActivityScope
public class AdoptRankModel extends BaseModel implements AdoptRankContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Built in the constructor rather than injected; nulled in onDestroy, after which
     * queryAdoptRank must not be called.
     */
    private AdoptApiService service;

    @Inject
    public AdoptRankModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new AdoptApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryAdoptRank() {
        return service.queryAdoptRank();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
