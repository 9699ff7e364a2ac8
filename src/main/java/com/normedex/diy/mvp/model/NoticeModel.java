/*
 * Reads notices, either by String idType or a page filtered by an int status. Both go through the
 * ApiService2 created in the constructor, which hands back its Observable without threading or
 * error handling.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.NoticeContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 通知模块 Model 层实现
 */
@ActivityScope
public class NoticeModel extends BaseModel implements NoticeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public NoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchNotice(String idType) {
        return apiService.fetchNotice(idType);
    }

    @Override
    public void onDestroy() {
        // Releases gson and application only. apiService remains set, so both fetches still reach
        // the service afterwards.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<ObserverResponse> fetchNoticePage(int page, int status) {
        // Order is page then status, both int. Swapping them compiles but requests the wrong page
        // or filter.
        return apiService.fetchNoticePage(page, status);
    }
}
