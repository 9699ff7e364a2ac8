/*
 * Reads and submits hand-share data through two services. The cover list comes from an ApiService
 * built on each call. Detail, submit and query go through the ApiService2 held in apiService since
 * construction. No method changes the Observable it gets back, so subscription, threading and
 * errors belong to the caller.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HandShareContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * HandShare 模型实现
 */
@ActivityScope
public class HandShareModel extends BaseModel implements HandShareContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public HandShareModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchShareList() {
        // The covers to pick from: the book-cover list, as HandModel loads it. Passes the service
        // Observable through unchanged and adds no threading or error handling, so the caller
        // chooses both.
        return new ApiService(mRepositoryManager).getJournalBookCover();
    }

    @Override
    public Observable<ObserverResponse> fetchShareDetail(int shareId) {
        // shareId goes through unchecked. Whether a missing or zero id fails is left to the
        // request.
        return apiService.fetchShareDetail(shareId);
    }

    @Override
    public Observable<ObserverResponse> submitShare(Map<String, String> params) {
        // submitShare and queryShare take String-valued maps, so numbers must be turned into text
        // before the call. The map reaches the service as given, with no keys added or checked.
        return apiService.submitShare(params);
    }

    @Override
    public void onDestroy() {
        // Clears apiService, so fetchShareDetail, submitShare and queryShare throw
        // NullPointerException if called later. fetchShareList never reads this field.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> queryShare(Map<String, String> params) {
        return apiService.queryShare(params);
    }
}
