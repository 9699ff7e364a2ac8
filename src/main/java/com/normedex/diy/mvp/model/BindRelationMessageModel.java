/*
 * Offers a map-based message list query and a single message lookup by integer id, both delegated
 * to an ApiService2 created from the repository manager.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BindRelationMessageContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * @description: 绑定关系消息的Model
 */
@ActivityScope
public class BindRelationMessageModel extends BaseModel implements BindRelationMessageContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BindRelationMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryRelationMessages(Map<String, Object> params) {
        return service.queryRelationMessages(params);
    }

    @Override
    public void onDestroy() {
        // Leaves service set, unlike BindRelationModel, so both queries still work after destroy.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ObserverResponse> queryRelationMessage(int id) {
        return service.queryRelationMessage(id);
    }
}
