/*
 * Loads one topic by passing tag_id to an ApiService2 that the constructor builds from the
 * repository manager, returning the Observable as received. onDestroy releases the injected Gson
 * and Application and the service after BaseModel's cleanup, so loadTopic is usable only before
 * then.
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
public class TopicModel extends BaseModel implements com.normedex.diy.mvp.contract.TopicContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public TopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadTopic(int tag_id) {
        return apiService.loadTopic(tag_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

        this.apiService = null;
    }

}
