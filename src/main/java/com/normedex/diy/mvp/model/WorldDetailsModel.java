/*
 * Backs a world details screen. It reads paged and ranged details, looks entries up by id or name
 * within a chunk, and posts comments, likes, unlikes, collects, journal submissions and follows.
 * Each of its fourteen request methods is one delegation to an ApiService2 created in the
 * constructor and returns the service's Observable unchanged. The class keeps no state beyond that
 * service. Map-based methods pass the caller's map straight through, so choosing its keys and
 * values is the caller's job. All calls must come before onDestroy, which nulls the service.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WorldDetailsContract;
import io.reactivex.Observable;

@ActivityScope
public class WorldDetailsModel extends BaseModel implements WorldDetailsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;
    @Inject
    public WorldDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> publishWorldComment(Map<String, Object> body, Map<String, Object> eqw) {
        // This is the only method here that takes two maps; body goes first and eqw second,
        // matching the service's parameter order.
        return apiService.publishWorldComment(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> deleteWorldComment(Map<String, Object> map) {
        return apiService.deleteWorldComment(map);
    }

    @Override
    public Observable<ObserverResponse> likeWorldJournal(Map<String, Object> map) {
        return apiService.likeWorldJournal(map);
    }

    @Override
    public Observable<ObserverResponse> collectWorldJournal(Map<String, Object> map) {
        return apiService.collectWorldJournal(map);
    }

    @Override
    public Observable<ObserverResponse> getWorldDetailsPage(int worldId, int pageNum, int pageSize) {
        // Takes worldId, pageNum and pageSize in the same order as the range variant below, so a
        // call site can switch between them without reordering arguments.
        return apiService.getWorldDetailsPage(worldId, pageNum, pageSize);
    }

    @Override
    public Observable<ObserverResponse> getWorldDetailsRange(int worldId, int pageNum, int pageSize) {
        return apiService.getWorldDetailsRange(worldId, pageNum, pageSize);
    }

    @Override
    public Observable<ObserverResponse> queryWorldDetails(Map<String, Object> map) {
        // Reuses the generic queryList call that UserPageModel and WorldListModel also use, with
        // the map as its only input.
        return apiService.queryList(map);
    }

    @Override
    public Observable<ObserverResponse> unlikeWorldJournal(Map<String, Object> map) {
        return apiService.unlikeWorldJournal(map);
    }

    @Override
    public Observable<ObserverResponse> likeWorldComment(Map<String, Object> map) {
        return apiService.likeWorldComment(map);
    }

    @Override
    public Observable<ObserverResponse> getWorldDetailsByType(Map<String, Object> map) {
        // Routes to the shared queryCount call, as WorldListModel.countWorldList and
        // UserPageModel.getUserPageCount do, with the map as its only input.
        return apiService.queryCount(map);
    }

    @Override
    public Observable<ObserverResponse> getWorldDetailsById(int worldId, int chunkId) {
        return apiService.getWorldDetailsById(worldId, chunkId);
    }

    @Override
    public Observable<ObserverResponse> getWorldDetailsByName(String BUDDY, int chunkId) {
        // BUDDY goes to the service as its first argument and chunkId second, mirroring
        // getWorldDetailsById, where an int worldId takes that first place.
        return apiService.getWorldDetailsByName(BUDDY, chunkId);
    }

    @Override
    public Observable<ObserverResponse> submitWorldJournal(Map<String, Object> map) {
        return apiService.submitWorldJournal(map);
    }

    @Override
    public Observable<ObserverResponse> followWorldUser(Map<String, Object> map) {
        return apiService.followWorldUser(map);
    }
}
