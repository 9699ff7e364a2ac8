/*
 * Activity-scoped data layer for redeeming VIP. loadVipProducts takes no arguments and redeemVip
 * forwards a caller-built map, and both go through one ApiService2 created from the repository
 * manager, returning its Observable as is.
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

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 兑换VIP
 */
@ActivityScope
public class RedeemVIPModel extends BaseModel implements com.normedex.diy.mvp.contract.RedeemVIPContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public RedeemVIPModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> redeemVip(Map<String, Object> params) {
        // The map is handed over as-is, and nothing here checks it for null or empty input.
        return service.redeemVip(params);
    }

    @Override
    public Observable<ObserverResponse> loadVipProducts() {
        return service.getVipProducts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
