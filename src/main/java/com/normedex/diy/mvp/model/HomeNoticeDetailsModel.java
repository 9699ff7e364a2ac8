/*
 * Backs the notice detail screen. It can load a notice by String id or by type and idType, read
 * its read status, mark a record read, comment on it and publish a notice. Every call is handed to
 * the ApiService2 created in the constructor. The resulting Observable is returned without
 * threading or error handling.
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

import com.normedex.diy.mvp.contract.HomeNoticeDetailsContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * 公告详情 Model 层实现
 */
@ActivityScope
public class HomeNoticeDetailsModel extends BaseModel implements HomeNoticeDetailsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public HomeNoticeDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> markRecordRead(Map<String, Object> params) {
        // markRecordRead, postNoticeComment and publishNotice send their Object-valued map to the
        // service unchanged. The caller supplies every key.
        return apiService.markRecordRead(params);
    }

    @Override
    public Observable<ObserverResponse> postNoticeComment(Map<String, Object> params) {
        return apiService.postNoticeComment(params);
    }

    @Override
    public Observable<ObserverResponse> fetchNoticeById(String id) {
        // The id here is a String, while fetchNoticeReadStatus takes an int id. Callers holding
        // one form must convert it for the other.
        return apiService.fetchNoticeById(id);
    }

    @Override
    public Observable<ObserverResponse> publishNotice(Map<String, Object> params) {
        return apiService.publishNotice(params);
    }

    @Override
    public void onDestroy() {
        // Only gson and application are cleared. apiService stays set, so requests made after this
        // still reach the service.
        super.onDestroy();
        gson = null;
        application = null;
    }

    @Override
    public Observable<ObserverResponse> fetchNoticeBody(int type, String idType) {
        // type and idType are forwarded in that order without checks.
        return apiService.fetchNoticeBody(type, idType);
    }

    @Override
    public Observable<ObserverResponse> fetchNoticeReadStatus(int id) {
        return apiService.fetchNoticeReadStatus(id);
    }
}
