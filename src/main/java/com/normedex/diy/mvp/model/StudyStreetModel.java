/*
 * Supplies the street screen's item list by sending type, price_sort and pageSize to
 * PointService.loadStoreItems, so for equal arguments it makes the same request as
 * StudyStoreModel. A single service built in the constructor serves every call until onDestroy
 * nulls it and the injected Gson and Application after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyStreetModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyStreetContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;
    @Inject
    public StudyStreetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> loadStreetItems(int type, int price_sort, int pageSize) {
        return apiService.loadStoreItems(type, price_sort, pageSize);
    }
}
