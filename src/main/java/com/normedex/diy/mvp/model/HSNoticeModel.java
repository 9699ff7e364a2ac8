/*
 * Fetches one page of notices for a book number by forwarding the book, page and size to an
 * ApiService2 that the model creates itself. The Observable returns unsubscribed.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HSNoticeContract;

/**
 * Loads a share book's notices; the injected Gson and Application are cleared in onDestroy.
 */
@ActivityScope
public class HSNoticeModel extends BaseModel implements HSNoticeContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService2 service;

    @Inject
    public HSNoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchShareNotices(int book, int page, int size) {
        // All three ints pass through unchecked; a size of 0 is not rejected here.
        return service.fetchShareNotices(book, page, size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // Pages cannot be fetched after this, since the service reference is null.
        this.service = null;
    }

}
