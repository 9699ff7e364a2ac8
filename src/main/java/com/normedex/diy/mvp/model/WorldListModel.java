/*
 * Lists worlds for a fragment presenter in several ways: by a single id, by page with chunkId,
 * worldId and pageNum, and through the generic queryList and queryCount calls that take a body
 * map. Each method forwards its arguments unchanged to an ApiService2 built in the constructor and
 * returns the service's Observable. The same instance is reused within its fragment component
 * until onDestroy nulls the service.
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

import com.normedex.diy.mvp.contract.WorldListContract;
import io.reactivex.Observable;

@FragmentScope
public class WorldListModel extends BaseModel implements WorldListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;
    @Inject
    public WorldListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getWorldListById(int id) {
        return apiService.getWorldListById(id);
    }

    @Override
    public Observable<ObserverResponse> queryWorldList(Map<String, Object> body) {
        // Shares queryList with UserPageModel and WorldDetailsModel, and the body map is the only
        // thing passed.
        return apiService.queryList(body);
    }

    @Override
    public Observable<ObserverResponse> countWorldList(Map<String, Object> body) {
        return apiService.queryCount(body);
    }

    @Override
    public Observable<ObserverResponse> getWorldListPage(int chunkId, int worldId, int pageNum) {
        // The argument order is chunkId, worldId, pageNum, which differs from WorldDetailsModel's
        // paged calls where worldId comes first, and there is no page size parameter.
        return apiService.getWorldListPage(chunkId, worldId, pageNum);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }
}
