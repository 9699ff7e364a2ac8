/*
 * An activity-scoped model with a single query, getDressUpType. It forwards the query to an
 * ApiService built from the repository manager and returns that service's Observable unchanged.
 * Gson and Application are field-injected after construction, and all three references are cleared
 * in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.DressUpContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class DressUpModel extends BaseModel implements DressUpContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public DressUpModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The service is built once per model and reused by every call until onDestroy sets it to
        // null.
        apiService = new ApiService(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getDressUpType() {

        return apiService.getDressUpType();
    }
}
