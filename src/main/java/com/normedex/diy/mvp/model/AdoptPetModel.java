/*
 * adoptPet hands the caller's parameter map to an AdoptApiService built from the repository
 * manager and returns the service Observable as is.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.AdoptApiService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AdoptPetContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AdoptPetModel extends BaseModel implements AdoptPetContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Created in the constructor and set to null in onDestroy, so adoptPet works only before
     * destroy.
     */
    private AdoptApiService service;

    @Inject
    public AdoptPetModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new AdoptApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> adoptPet(Map<String, Object> params) {
        // The map is forwarded untouched; the model adds no keys and checks none.
        return service.adoptPet(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
