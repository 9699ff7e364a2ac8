/*
 * Gets the codex data by delegating the no-argument queryCodex call to an AdoptApiService created
 * from the repository manager. The Observable comes back without any transformation.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AdoptCodexContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

/**
 * @description: 图鉴页面Model
 */
@ActivityScope
public class AdoptCodexModel extends BaseModel implements AdoptCodexContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Backed by AdoptApiService rather than ApiService2; created in the constructor and nulled in
     * onDestroy, after which queryCodex must not be called.
     */
    private AdoptApiService service;

    @Inject
    public AdoptCodexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new AdoptApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryCodex() {
        return service.queryCodex();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
