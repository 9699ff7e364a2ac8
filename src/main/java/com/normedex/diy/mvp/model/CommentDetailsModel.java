/*
 * Serves the comment detail screen with seven comment queries: paged detail and reply lists, a
 * count, a keyword search, a lookup by id, and two calls that each take a pair of parameter maps.
 * Each method forwards its arguments untouched to one ApiService2 created in the constructor. It
 * returns the Observable without subscribing, so nothing runs until the caller subscribes.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import java.util.Map;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CommentDetailsContract;

@ActivityScope
public class CommentDetailsModel extends BaseModel implements CommentDetailsContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public CommentDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentDetailPage(int podId, int page, int pageSize, int commentId) {
        return apiService.requestCommentDetailPage(podId, page, pageSize, commentId);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentDetailByMap(Map<String, Object> params,Map<String, Object> params1) {
        // Both maps are forwarded by position, so the caller must keep them in the order the
        // service expects.
        return apiService.requestCommentDetailByMap(params,params1);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentReplies(int commentId, int page, int pageSize) {
        return apiService.requestCommentReplies(commentId, page, pageSize);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentCount(int id) {
        return apiService.requestCommentCount(id);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentByKeyword(String keyword, int page) {
        // The keyword goes on as given; null or empty text is not filtered here.
        return apiService.requestCommentByKeyword(keyword, page);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentByParams(Map<String, Object> params,Map<String, Object> params1) {
        return apiService.requestCommentByParams(params,params1);
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommentById(int id) {
        return apiService.requestCommentById(id);
    }
}
