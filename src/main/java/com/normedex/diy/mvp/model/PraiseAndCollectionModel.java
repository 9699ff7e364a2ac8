/*
 * Activity-scoped data layer that forwards paged praise-list requests and single-item
 * collection-status requests to its own ApiService2. It hands back the service's Observables with
 * no mapping or error handling.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PraiseAndCollectionModel extends BaseModel implements com.normedex.diy.mvp.contract.PraiseAndCollectionContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public PraiseAndCollectionModel(IRepositoryManager appManager) {
        super(appManager);
        // The service is created from the same repository manager given to BaseModel, and it is
        // the only object the two load methods touch.
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadPraiseList(int page, int size) {
        // Page and size are passed through without range checks.
        return service.getPraiseList(page, size);
    }

    @Override
    public Observable<ObserverResponse> loadCollectionStatus(int id) {
        return service.getCollectionStatus(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
