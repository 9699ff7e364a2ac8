/*
 * Fetches the change data through one call without arguments, made on an ApiService2 that the
 * model creates for itself. The Observable is returned without being subscribed.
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

import com.normedex.diy.mvp.contract.ChangeContract;

@FragmentScope
public class ChangeModel extends BaseModel implements ChangeContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public ChangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // One service per model instance, reused by every loadChange call.
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadChange() {
        return apiService.requestChange();
    }

    @Override
    public void onDestroy() {
        // The base-class cleanup runs before the fields below are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.apiService = null;
    }
}
