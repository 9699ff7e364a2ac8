/*
 * Implements HandContract.Model by passing each request, unchanged, to an ApiService built from
 * the repository manager, and returns that call's Observable of ObserverResponse. Construction
 * comes before field injection. onDestroy clears every held reference, so no request method may be
 * called after it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.HandContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class HandModel extends BaseModel implements HandContract.Model {
    private ApiService apiService;
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public HandModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Built here rather than injected, so it exists as soon as the constructor returns, before
        // mGson and mApplication are set.
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // After this line any request method throws NullPointerException on apiService.
        this.apiService = null;
    }



    @Override
    public Observable<ObserverResponse> getJournalBookCover() {
        return apiService.getJournalBookCover();
    }

    @Override
    public Observable<ObserverResponse> delBook(Map<String, String> query) {
        return apiService.delBook(query);
    }

    @Override
    public Observable<ObserverResponse> customBook(Map<String, String> query) {
        return apiService.customBook(query);
    }

    @Override
    public Observable<ObserverResponse> updateBook(Map<String, String> query) {
        return apiService.updateBook(query);
    }
}
