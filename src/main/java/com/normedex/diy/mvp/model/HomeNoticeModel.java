/*
 * Loads home notices of a given int type through an ApiService2 created in the constructor. The
 * service Observable is returned as is.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HomeNoticeContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 公告 Model 层实现
 */
@ActivityScope
public class HomeNoticeModel extends BaseModel implements HomeNoticeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public HomeNoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<ObserverResponse> fetchHomeNotice(int type) {
        // type goes to the service unvalidated. An unknown type is for the request to answer.
        return apiService.fetchHomeNotice(type);
    }
}
