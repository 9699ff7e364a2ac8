/*
 * Forwards a paged brush listing that takes a type argument, and a single-brush detail lookup, to
 * an ApiService2 built from the repository manager. Both service Observables are returned
 * unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BrushContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

// Brush Model for data operations
@ActivityScope
public class BrushModel extends BaseModel implements BrushContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BrushModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryBrushes(int page, int pageSize, int type) {
        // Arguments go through in the same order, page, pageSize, type, with no range checks.
        return service.queryBrushes(page, pageSize, type);
    }

    @Override
    public Observable<ObserverResponse> queryBrushDetail(int brushId) {
        return service.queryBrushDetail(brushId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // Nulled here, so neither queryBrushes nor queryBrushDetail may be called after destroy.
        this.service = null;
    }
}
