/*
 * Relays the reload screen's calls to one PointService created in the constructor: one read with
 * no arguments and two submissions that each take two request maps. Each method returns the
 * service's Observable unchanged, so subscription, threading and error handling stay with the
 * caller. Dagger injects Gson and Application after construction, and onDestroy nulls them and the
 * service once the base cleanup has run.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyReloadModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyReloadContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyReloadModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> reloadStudy() {
        return apiService.reloadStudy();
    }

    @Override
    public Observable<ObserverResponse> submitReloadTypes(Map<String, Object> start_time, Map<String, Object> end_time) {
        // The two maps keep their argument order here, so swapping start_time and end_time at the
        // call site is not caught.
        return apiService.submitReloadTypes(start_time, end_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> submitReloadGoods(Map<String, Object> sticker_group_id, Map<String, Object> haveCatidList) {

        // Same pass-through rule as submitReloadTypes: the two maps are not copied or checked here.
        return apiService.submitReloadGoods(sticker_group_id, haveCatidList);
    }
}
