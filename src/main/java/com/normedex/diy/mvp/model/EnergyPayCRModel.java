/*
 * Loads energy-pay data for a category id and a main id through an ApiService2 owned by this
 * instance. The Observable is handed back unsubscribed, so the caller controls the threads.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.EnergyPayCRContract;

@ActivityScope
public class EnergyPayCRModel extends BaseModel implements EnergyPayCRContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public EnergyPayCRModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadEnergyPayCr(int categoryId, int mainId) {
        // Both ids are forwarded unchanged and in the same order.
        return apiService.requestEnergyPayCr(categoryId, mainId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // After this, loadEnergyPayCr would hit a null service, so it must be called before
        // onDestroy.
        this.apiService = null;
    }

}
