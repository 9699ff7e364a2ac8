/*
 * Fetches both a relation's detail and its messages through one ApiService2 built from the
 * repository manager. Each parameter map is forwarded untouched and each Observable is returned as
 * is.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BindRelationDetailContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * @description: 绑定关系详情的Model
 */
@ActivityScope
public class BindRelationDetailModel extends BaseModel implements BindRelationDetailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BindRelationDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Clears only gson and application; service keeps its reference, so both query methods
        // still reach it after destroy.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ObserverResponse> queryRelationDetail(Map<String, Object> params) {
        return service.queryRelationDetail(params);
    }

    @Override
    public Observable<ObserverResponse> queryRelationMessages(Map<String, Object> params) {
        return service.queryRelationMessages(params);
    }
}
