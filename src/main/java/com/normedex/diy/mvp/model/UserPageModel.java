/*
 * Serves a user-page presenter with list, filtered list, count, detail and summary requests. Each
 * one is a single delegation to an ApiService2 created in the constructor. The paged calls pass
 * pageNum and pageSize on with no range checks, and the map-based calls hand the caller's map
 * through as is. Once onDestroy has nulled the service field, any later request method throws a
 * NullPointerException.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.UserPageContract;
import io.reactivex.Observable;

@FragmentScope
public class UserPageModel extends BaseModel implements UserPageContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 apiService;
    @Inject
    public UserPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getUserPageList(int pageNum, int pageSize) {
        return apiService.getUserPageList(pageNum, pageSize);
    }

    @Override
    public Observable<ObserverResponse> getUserPageListByMap(Map<String, Object> map) {
        // Uses the shared queryList call, which WorldListModel and WorldDetailsModel also use,
        // with the map as its only input and no checks made in this class.
        return apiService.queryList(map);
    }

    @Override
    public Observable<ObserverResponse> getUserPageCount(Map<String, Object> map) {
        // Follows the same map-passing pattern as the list query but routes to queryCount, so the
        // map alone shapes the count request.
        return apiService.queryCount(map);
    }

    @Override
    public Observable<ObserverResponse> getUserPageDetails(int pageNum, int pageSize) {
        return apiService.getUserPageDetails(pageNum, pageSize);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getUserPageSummary(int pageNum, int pageSize) {
        return apiService.getUserPageSummary(pageNum, pageSize);
    }
}
