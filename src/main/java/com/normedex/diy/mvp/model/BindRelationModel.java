/*
 * Forwards four calls to one ApiService2 built from the repository manager: binding by code, a
 * status query, a map-based bind and a map-based unbind. Each Observable is returned unchanged,
 * and the model keeps no state of its own.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BindRelationContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * @description: 绑定关系的Model
 */
@ActivityScope
public class BindRelationModel extends BaseModel implements BindRelationContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BindRelationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> bindByCode(String code) {
        return service.bindByCode(code);
    }

    @Override
    public Observable<ObserverResponse> queryBindStatus() {
        return service.queryBindStatus();
    }

    @Override
    public Observable<ObserverResponse> bindRelation(Map<String, Object> params) {
        return service.bindRelation(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // Unlike the detail and message models, this one also drops the service, so no call may
        // follow destroy.
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> unbindRelation(Map<String, Object> params) {
        return service.unbindRelation(params);
    }
}
