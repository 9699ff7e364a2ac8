/*
 * Reads and submits a whitelist through PointService instead of the ApiService2 its sibling models
 * use. getWhiteList takes no input, and submitWhiteList forwards a body map and an eqw map. Each
 * method returns the service's Observable unchanged. onDestroy nulls the service, so both calls
 * must come before teardown.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WhiteListContract;
import io.reactivex.Observable;

@ActivityScope
public class WhiteListModel extends BaseModel implements WhiteListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;
    @Inject
    public WhiteListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Both request methods below are PointService calls, so the field has to keep this type
        // for them to compile.
        apiService = new PointService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getWhiteList() {
        return apiService.getWhiteList();
    }

    @Override
    public Observable<ObserverResponse> submitWhiteList(Map<String, Object> body, Map<String, Object> eqw) {
        return apiService.submitWhiteList(body, eqw);
    }
}
