/*
 * Delegates a paged item listing and a map-based detail lookup to one AdoptApiService created from
 * the repository manager. Neither method alters its arguments or its result.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AdoptStoreContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AdoptStoreModel extends BaseModel implements AdoptStoreContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private AdoptApiService service;

    @Inject
    public AdoptStoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new AdoptApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryStoreItems(int page, int size) {
        // Page and size pass through unchecked, so zero or negative values reach the service as
        // given.
        return service.queryStoreItems(page,size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // After this, both queryStoreItems and queryStoreDetail would dereference a null service.
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> queryStoreDetail(Map<String, Object> params) {
        return service.queryStoreDetail(params);
    }
}
