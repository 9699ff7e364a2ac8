/*
 * Activity-scoped data layer for the spring-op screens: detail, submit, info, records and rank
 * calls all go to one ApiService2 built in the constructor. Each returns the service's Observable
 * unchanged. Its state is that service plus the injected Gson and Application, and onDestroy
 * clears all three, so no load or submit method may be called after teardown.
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

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class QYSpringOPModel extends BaseModel implements com.normedex.diy.mvp.contract.QYSpringOPContract.Model {
    @Inject Gson gson;
    @Inject Application application;
    private ApiService2 service;

    @Inject
    public QYSpringOPModel(IRepositoryManager appManager) {
        super(appManager);
        service = new ApiService2(appManager);
    }

    @Override
    public Observable<ObserverResponse> loadSpringOpDetail(Map<String, Object> params) {
        // Detail, records, rank and submit each take a caller-built map that is passed as-is; only
        // loadSpringOpInfo needs no arguments.
        return service.getSpringOpDetail(params);
    }

    @Override
    public Observable<ObserverResponse> submitSpringOp(Map<String, Object> params) {
        return service.submitSpringOp(params);
    }

    @Override
    public Observable<ObserverResponse> loadSpringOpInfo() {
        return service.getSpringOpInfo();
    }

    @Override
    public Observable<ObserverResponse> loadSpringOpRecords(Map<String, Object> params) {
        return service.getSpringOpRecords(params);
    }

    @Override
    public Observable<ObserverResponse> loadSpringOpRank(Map<String, Object> params) {
        return service.getSpringOpRank(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
