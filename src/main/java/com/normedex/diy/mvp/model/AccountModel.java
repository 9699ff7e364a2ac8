/*
 * Forwards account requests to the server: each contract method passes its argument unchanged to
 * an ApiService built from the repository manager and returns that service's Observable, with no
 * caching or transformation. The Gson and Application fields are filled after construction and are
 * cleared together with the service in onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.AccountContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@ActivityScope
public class AccountModel extends BaseModel implements AccountContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    @Inject
    public AccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The service is created in the constructor, so it exists before any contract method runs.
        // After onDestroy it is null, so the model must not be used once destroyed.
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
    public Observable<ObserverResponse> updateFile(MultipartBody.Part fileParts) {
        return apiService.updateFile(fileParts);
    }

    @Override
    public Observable<ObserverResponse> updateUser(Map<String, String> map) {
        return apiService.updateUser(map);
    }

}
