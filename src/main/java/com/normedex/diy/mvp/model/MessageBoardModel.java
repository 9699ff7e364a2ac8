/*
 * Drives a message board. It lists messages and replies, posts a message with its own headers,
 * searches users to mention and deletes a message. Every call goes to the ApiService2 created in
 * the constructor and returns the service Observable unaltered.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.MessageBoardContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 留言板模块 Model 层实现
 */
@ActivityScope
public class MessageBoardModel extends BaseModel implements MessageBoardContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public MessageBoardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> fetchMessages(int type_, int userId, int boardId, int page) {
        // Arguments go in the order type_, userId, boardId, page, with no page size. All are int,
        // so a swap still compiles.
        return apiService.fetchMessages(type_, userId, boardId, page);
    }

    @Override
    public Observable<ObserverResponse> postMessage(Map<String, Object> params, Map<String, Object> headers) {
        // Body params and headers are separate maps of the same type. Swapping them compiles but
        // sends the wrong content.
        return apiService.postMessage(params, headers);
    }

    @Override
    public Observable<ObserverResponse> fetchMessageReplies(int boardId, int messageId, int page, int pageSize, int userId) {
        // userId comes last here, while in fetchMessages it is second. Keep the order when editing
        // either call.
        return apiService.fetchMessageReplies(boardId, messageId, page, pageSize, userId);
    }

    @Override
    public Observable<ObserverResponse> fetchAtUsers(String key, int type) {
        return apiService.fetchAtUsers(key, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> deleteLeaveMessage(Map<String, Object> params) {
        return apiService.deleteLeaveMessage(params);
    }
}
