/*
 * Fetches the members, journals and notices of a shared book, each keyed by the int book id. Each
 * call goes straight to one ApiService2, built in the constructor from the repository manager. The
 * service's Observable comes back as it is, so subscription, threading and error handling stay
 * with the caller.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HandShareListContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * HandShare 列表模型实现
 */
@ActivityScope
public class HandShareListModel extends BaseModel implements HandShareListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 service;

    @Inject
    public HandShareListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchShareMembers(int book) {
        return service.fetchShareMembers(book);
    }

    @Override
    public Observable<ObserverResponse> fetchShareJournals(int book, int page, int size) {
        // page and size reach the service without a range check, and so do they in
        // fetchShareNotices. A zero, negative or out-of-range page is left to the request to
        // handle.
        return service.fetchShareJournals(book, page, size);
    }

    @Override
    public Observable<ObserverResponse> fetchShareNotices(int book, int page, int size) {
        return service.fetchShareNotices(book, page, size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
        service = null;
    }
}
