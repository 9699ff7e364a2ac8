/*
 * Collects a journal and pages through journal entries. Both requests go through the ApiService2
 * created in the constructor, and both return its Observable without threading or error handling.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.JournalDetailContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 日记详情 Model 层实现
 */
@ActivityScope
public class JournalDetailModel extends BaseModel implements JournalDetailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public JournalDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> collectJournal(Map<String, Object> params) {
        // params passes through unchanged. Which journal is collected depends entirely on what the
        // caller puts in the map.
        return apiService.collectJournal(params);
    }

    @Override
    public Observable<ObserverResponse> fetchJournalEntries(int page, int pageSize) {
        // page and pageSize are forwarded in that order without range checks.
        return apiService.fetchJournalEntries(page, pageSize);
    }

    @Override
    public void onDestroy() {
        // apiService is cleared, so both calls throw NullPointerException after destruction.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
