/*
 * Activity-scoped data layer for a points screen: it builds one PointService from the injected
 * repository manager and forwards the exchange and summary requests to it. Each request returns
 * the service's Observable as received. The service lives from construction until onDestroy clears
 * it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PointListModel extends BaseModel implements com.normedex.diy.mvp.contract.PointListContract.Model {
    @Inject Gson gson;
    @Inject Application application;

    private PointService service;

    @Inject
    public PointListModel(IRepositoryManager appManager) {
        super(appManager);
        // The service is built here rather than injected, so every model instance owns its own
        // service object.
        service = new PointService(appManager);
    }

    @Override
    public Observable<ObserverResponse> exchangePoints(Map<String, Object> params) {
        // The params map is passed through unchecked, so a null or empty map is left to the
        // service.
        return service.exchangePoints(params);
    }

    @Override
    public Observable<ObserverResponse> loadPointSummary() {
        return service.getPointSummary();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
