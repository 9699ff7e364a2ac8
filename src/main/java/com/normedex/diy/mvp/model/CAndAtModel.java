package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.CAndAtContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

import javax.inject.Inject;

/**
 * Fragment-scoped model that fetches a paged list through queryCommentsAndAts, chosen by an
 * integer type, and a single entry by id. Both calls go through an ApiService2 built from the
 * repository manager.
 */
@FragmentScope
public class CAndAtModel extends BaseModel implements CAndAtContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public CAndAtModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryCommentsAndAts(int type, int page, int size) {
        // Type comes first, before page and size, in the same order as the service call.
        return service.queryCommentsAndAts(type, page, size);
    }

    @Override
    public Observable<ObserverResponse> queryCommentOrAt(int id) {
        return service.queryCommentOrAt(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        // After this, both query methods would dereference a null service, so they must run only
        // before destroy.
        this.service = null;
    }
}
