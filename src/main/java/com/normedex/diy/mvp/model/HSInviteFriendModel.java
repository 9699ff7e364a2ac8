/*
 * Sends two requests through one ApiService2 created in the constructor: a friend query that is
 * paged and filtered by keyword, and an invitation carried in a parameter map. Both return their
 * Observable unsubscribed, and the two calls share no state beyond the service.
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

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.HSInviteFriendContract;

/**
 * Lists the user's friends and invites them to a share book; the injected Gson and Application are
 * nulled in onDestroy.
 */
@ActivityScope
public class HSInviteFriendModel extends BaseModel implements HSInviteFriendContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService2 service;

    @Inject
    public HSInviteFriendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryFriendsPage(int page, String keyword, int size) {
        // Note the argument order page, keyword, size, which matches the service method; the
        // keyword is not trimmed or checked for null here.
        return service.queryFriendsPage(page, keyword, size);
    }

    @Override
    public Observable<ObserverResponse> inviteShareMember(Map<String, Object> params) {
        return service.inviteShareMember(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // Neither request can be made after this, since the service is null.
        this.service = null;
    }

}
