/*
 * Handles mail: inbox and sent pages by page number, and sending a message from a request map, all
 * forwarded to one ApiService2 built in the constructor. Each method returns the service's
 * Observable unchanged, so subscribing and threading are up to the caller. onDestroy clears the
 * service and the injected Gson and Application after BaseModel's cleanup, ending the model's use.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class UserMailModel extends BaseModel implements com.normedex.diy.mvp.contract.UserMailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public UserMailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadInbox(int page) {
        return apiService.loadInbox(page);
    }

    @Override
    public Observable<ObserverResponse> loadSentMail(int page) {
        return apiService.loadSentMail(page);
    }

    @Override
    public Observable<ObserverResponse> sendMail(Map<String, Object> map) {
        // The map is the full request input and is passed on without copying or checks.
        return apiService.sendMail(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }
}
