/*
 * Fetches comments and mentions for one id through an ApiService2 that the model builds in its
 * constructor. The Observable is returned unsubscribed for the caller to run.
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

import com.normedex.diy.mvp.contract.CommentAndAtContract;

@ActivityScope
public class CommentAndAtModel extends BaseModel implements CommentAndAtContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public CommentAndAtModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentAndAt(int id) {
        // The id is forwarded as is; no range check happens here.
        return apiService.requestCommentAndAt(id);
    }

    @Override
    public void onDestroy() {
        // Runs the base-class cleanup before clearing the injected references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
