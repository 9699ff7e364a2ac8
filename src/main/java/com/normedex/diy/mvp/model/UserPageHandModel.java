/*
 * Supplies a presenter with a paged list of hands for one page by passing the page id, page number
 * and page size straight to an ApiService2 and returning its Observable unchanged. onDestroy
 * clears the service and the injected references, so getPageHands must not be called after it.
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

import com.normedex.diy.mvp.contract.UserPageHandContract;
import io.reactivex.Observable;

@ActivityScope
public class UserPageHandModel extends BaseModel implements UserPageHandContract.Model {
    /**
     * Dagger fills gson and application by field injection after the constructor returns, so both
     * are still null inside the constructor.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public UserPageHandModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        // The service is built here from the same repository manager handed to BaseModel rather
        // than being injected.
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getPageHands(int pageId, int pageNum, int pageSize) {
        return apiService.getUserPageHands(pageId, pageNum, pageSize);
    }
}
