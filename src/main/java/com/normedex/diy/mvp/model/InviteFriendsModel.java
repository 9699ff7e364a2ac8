/*
 * Handles inviting friends: it sends invitations, pages through invited friends and reads the
 * invite code through the ApiService2 held since construction. It also asks for an SMS code
 * through a separate ApiService. Every method returns the service Observable untouched.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.InviteFriendsContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 邀请好友 Model 层实现
 */
@ActivityScope
public class InviteFriendsModel extends BaseModel implements InviteFriendsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public InviteFriendsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> sendInvitation(Map<String, Object> params) {
        // The params map reaches the service as given. The caller supplies every key the
        // invitation needs.
        return apiService.sendInvitation(params);
    }

    @Override
    public Observable<ObserverResponse> fetchInvitedFriends(int page, int pageSize) {
        return apiService.fetchInvitedFriends(page, pageSize);
    }

    @Override
    public Observable<ObserverResponse> fetchInviteCode() {
        return apiService.fetchInviteCode();
    }

    @Override
    public Observable<ObserverResponse> getSMS(String phone, int type) {
        // Builds a fresh ApiService from mRepositoryManager on each call instead of using
        // apiService. phone and type go through unchecked.
        return new ApiService(mRepositoryManager).getSMS(phone, type);
    }

    @Override
    public void onDestroy() {
        // After apiService is nulled, the invitation, friend list and invite code calls throw
        // NullPointerException. getSMS does not read that field.
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }
}
