/*
 * Activity-scoped data layer for the redeem-records list. It owns one ApiService2 made in the
 * constructor, forwards paged record requests to it and returns the Observable unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 兑换VIP记录
 */
@ActivityScope
public class RedeemRecordsModel extends BaseModel implements com.normedex.diy.mvp.contract.RedeemRecordsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public RedeemRecordsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadRedeemRecords(int page, int size) {
        // Page and size go to the service as given, with no bounds or zero checks here. After
        // onDestroy the service is null, so this call throws.
        return service.getRedeemRecords(page, size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
