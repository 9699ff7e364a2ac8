/*
 * Loads and stores warm-pet data for a fragment presenter through an ApiService2 created in the
 * constructor. getWarmPets takes no input, while saveWarmPets and updateWarmPets each forward a
 * body map and an eqw map. Being fragment-scoped, one instance serves the fragment's component
 * until onDestroy nulls the service.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WarmPetsContract;
import io.reactivex.Observable;

@FragmentScope
public class WarmPetsModel extends BaseModel implements WarmPetsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public WarmPetsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getWarmPets() {
        return apiService.getWarmPets();
    }

    @Override
    public Observable<ObserverResponse> saveWarmPets(Map<String, Object> body, Map<String, Object> eqw) {
        // Saving routes to the shared saveWarm call that WarmChangeModel also uses, while updating
        // goes to the separate updateWarmPets call.
        return apiService.saveWarm(body, eqw);
    }

    @Override
    public Observable<ObserverResponse> updateWarmPets(Map<String, Object> body, Map<String, Object> eqw) {
        // body stays first and eqw second, matching the parameter order of the service call.
        return apiService.updateWarmPets(body, eqw);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

}
