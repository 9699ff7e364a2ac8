/*
 * Loads the record ranking for the rank screen. It passes type, user and paging values to the
 * ApiService2 built in the constructor and returns the service Observable unaltered.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.RecordRankContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * IV记录排名模块数据层实现
 */
@ActivityScope
public class IVRecordRankModel extends BaseModel implements RecordRankContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public IVRecordRankModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchRecordRank(int type, int userId, int page, int pageSize) {
        // The four ints go in the order type, userId, page, pageSize. All are int, so swapping
        // page and pageSize still compiles and silently asks for the wrong page.
        return apiService.fetchRecordRank(type, userId, page, pageSize);
    }

    @Override
    public void onDestroy() {
        // apiService is nulled, so fetchRecordRank throws NullPointerException if called after
        // destruction.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
