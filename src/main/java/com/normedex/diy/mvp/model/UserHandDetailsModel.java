/*
 * Loads hand details by passing user_id and handpaint_id, in that order, to an ApiService2 created
 * in the constructor, and returns the service's Observable unchanged. onDestroy clears the
 * field-injected Gson and Application and the service after BaseModel's cleanup, so
 * loadHandDetails must be called before the model is destroyed.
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

import io.reactivex.Observable;

@ActivityScope
public class UserHandDetailsModel extends BaseModel implements com.normedex.diy.mvp.contract.UserHandDetailsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public UserHandDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadHandDetails(int user_id,int handpaint_id) {
        return apiService.loadHandDetails(user_id,handpaint_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

        this.apiService = null;
    }
}
