package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.b0_2;
import scope.ActivityScope;

/**
 * Activity-scoped model backed by its own ApiService2, created from the same manager that is
 * handed to the base class.
 */
@ActivityScope
public class PraiseAndCollectionModel extends BaseModel implements contract.PraiseAndCollectionContract.PraiseAndCollectionModelContract {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public PraiseAndCollectionModel(i_2 appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public b0_2<ObserverResponse> loadPraiseList(int page, int size) {
        return service.getPraiseList(page, size);
    }

    @Override
    public b0_2<ObserverResponse> loadCollectionStatus(int id) {
        return service.getCollectionStatus(id);
    }

    @Override
    public void onDestroy() {
        // Once destroyed, both load methods throw NullPointerException on service.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
