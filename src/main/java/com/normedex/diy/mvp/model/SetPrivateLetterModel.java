package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.b0_2;
import scope.ActivityScope;

/**
 * @Description 私信设置
 */
@ActivityScope
public class SetPrivateLetterModel extends BaseModel implements contract.SetPrivateLetterContract.SetPrivateLetterModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public SetPrivateLetterModel(i_2 repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public b0_2<ObserverResponse> sendPrivateLetter(Map<String, Object> params) {
        return service.sendPrivateLetter(params);
    }

    @Override
    public void onDestroy() {
        // After teardown, sendPrivateLetter throws NullPointerException.
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }
}
