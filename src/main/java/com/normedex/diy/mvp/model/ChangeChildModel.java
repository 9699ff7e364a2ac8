/*
 * Answers four child queries, each keyed by a child id and a type, by forwarding them to one
 * ApiService2 that the constructor builds. Each Observable comes back unsubscribed, so the caller
 * chooses the threads and starts the request.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ChangeChildContract;

@FragmentScope
public class ChangeChildModel extends BaseModel implements ChangeChildContract.Model {

    /**
     * Field-injected after the constructor runs, so it is still null while the constructor
     * executes.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public ChangeChildModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadSelectedChild(int childId, int type) {
        return apiService.requestSelectedChild(childId, type);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadChildList(int childId, int type) {
        return apiService.requestChildList(childId, type);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadChildDetail(int childId, int type) {
        return apiService.requestChildDetail(childId, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // After this, any load method would dereference a null service, so calls must come before
        // onDestroy.
        this.apiService = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadChildInfo(int childId, int type) {
        return apiService.requestChildInfo(childId,type);
    }

}
