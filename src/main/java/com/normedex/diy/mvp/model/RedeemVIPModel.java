package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.b0_2;
import scope.ActivityScope;

/**
 * @Description 兑换VIP
 */
@ActivityScope
public class RedeemVIPModel extends BaseModel implements contract.RedeemVIPContract.RedeemVIPModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public RedeemVIPModel(i_2 repositoryManager) {
        super(repositoryManager);
        // A new ApiService2 is built per model instance, so no other model shares it.
        service = new ApiService2(repositoryManager);
    }

    @Override
    public b0_2<ObserverResponse> redeemVip(Map<String, Object> params) {
        return service.redeemVip(params);
    }

    @Override
    public b0_2<ObserverResponse> loadVipProducts() {
        return service.getVipProducts();
    }

    @Override
    public void onDestroy() {
        // After this, both redeemVip and loadVipProducts throw NullPointerException.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
