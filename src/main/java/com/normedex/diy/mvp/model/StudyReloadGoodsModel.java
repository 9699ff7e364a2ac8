/*
 * Backs a fragment-scoped goods list: both methods pass their three integers to a PointService
 * built in the constructor and return its Observable without changing it. Being @FragmentScope,
 * one instance is shared within a fragment's component rather than an activity's. onDestroy
 * releases the injected Gson and Application and the service after BaseModel's cleanup, so no
 * request may follow it.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class StudyReloadGoodsModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyReloadGoodsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyReloadGoodsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> reloadGoods(int store_type, int category_id, int pageSize) {
        return apiService.reloadGoods(store_type, category_id, pageSize);
    }

    @Override
    public Observable<ObserverResponse> reloadGoodsPage(int store_type, int type, int page_size) {
        // Takes a type where reloadGoods takes category_id; the three values are forwarded in the
        // order given.
        return apiService.reloadGoodsPage(store_type, type, page_size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }
}
