/*
 * Sends a new notice by handing its parameter map unchanged to an ApiService2 that the model
 * builds itself. The Observable is returned unsubscribed, so the caller starts the request.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HSNoticeAddContract;

/**
 * Publishes a notice to a share book. The injected Gson and Application are dropped in onDestroy after
 * base cleanup.
 */
@ActivityScope
public class HSNoticeAddModel extends BaseModel implements HSNoticeAddContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * addShareNotice depends on this field, so it must be called before onDestroy clears it.
     */
    private ApiService2 service;

    @Inject
    public HSNoticeAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> addShareNotice(Map<String, Object> params) {
        // The map is forwarded as is; no required keys are checked here.
        return service.addShareNotice(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.service = null;
    }

}
