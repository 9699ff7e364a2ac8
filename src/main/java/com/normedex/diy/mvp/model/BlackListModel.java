/*
 * Adds block-list entries from a parameter map and removes them by integer id, delegating both
 * calls to an ApiService2 built from the repository manager.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BlackListContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BlackListModel extends BaseModel implements BlackListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BlackListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> addToBlackList(Map<String, Object> params) {
        return service.addToBlackList(params);
    }

    @Override
    public Observable<ObserverResponse> removeFromBlackList(int id) {
        // Removal needs only the id, while adding takes a whole map, so callers build the two
        // requests differently.
        return service.removeFromBlackList(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // After this, both addToBlackList and removeFromBlackList would dereference a null
        // service.
        this.service = null;
    }
}
