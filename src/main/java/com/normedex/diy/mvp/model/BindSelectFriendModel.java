/*
 * Offers a paged keyword search and a map-based filter query for choosing a friend, both forwarded
 * to an ApiService2 created from the repository manager.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.BindSelectFriendContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * @description: 选择好友的Model
 */
@ActivityScope
public class BindSelectFriendModel extends BaseModel implements BindSelectFriendContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public BindSelectFriendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Leaves service set, so both queries still reach it after destroy.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<ObserverResponse> queryFriendsPage(int page, String keyword, int size) {
        // Forwards in the same order, page then keyword then size; the keyword goes on as is, null
        // included.
        return service.queryFriendsPage(page,keyword,size);
    }

    @Override
    public Observable<ObserverResponse> queryFriendsByFilter(Map<String, Object> filterParams) {
        return service.queryFriendsByFilter(filterParams);
    }
}
