/*
 * Loads a user's collections either by user id and type or by a free-form parameter map, and hands
 * both to an ApiService2 owned by this instance. Nothing is validated or subscribed here; the
 * caller triggers each request.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CollectionListContract;

@FragmentScope
public class CollectionListModel extends BaseModel implements CollectionListContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public CollectionListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCollectionList(int userId, int type) {
        return apiService.requestCollectionList(userId, type);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCollectionByParams(Map<String, Object> params) {
        // The map is passed on unchanged; this method adds no keys and checks none for null.
        return apiService.requestCollectionByParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // Once the service is cleared, both load methods would throw on it, so call them before
        // onDestroy.
        this.apiService = null;
    }

}
