/*
 * Fetches store items by forwarding type, price_sort and pageSize to PointService.loadStoreItems,
 * the same request StudyStreetModel.loadStreetItems issues. The service is created once in the
 * constructor from the repository manager. onDestroy sets it, Gson and Application to null after
 * BaseModel's cleanup, so loadStoreItems must not be called after that.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.contract.StudyStoreContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyStoreModel extends BaseModel implements StudyStoreContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;
    @Inject
    public StudyStoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadStoreItems(int type, int price_sort, int pageSize) {
        return apiService.loadStoreItems(type, price_sort, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }
}
