/*
 * Activity-scoped data layer with a single write call: updateChatType forwards the caller's map to
 * an ApiService2 made in the constructor and returns its Observable unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 私信设置
 */
@ActivityScope
public class SetPrivateLetterModel extends BaseModel implements com.normedex.diy.mvp.contract.SetPrivateLetterContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public SetPrivateLetterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // Each instance builds its own service from the repository manager, which BaseModel also
        // receives.
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> updateChatType(Map<String, Object> params) {
        // The params map goes to the service unchanged, with no null or empty check here.
        return service.updateChatType(params);
    }

    @Override
    public void onDestroy() {
        // After teardown, updateChatType throws NullPointerException.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
