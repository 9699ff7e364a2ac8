/*
 * Fragment-scoped mail model. It sends and lists mail through maps, and fetches, deletes or marks
 * one mail by its int id. Each call forwards to the ApiService2 made in the constructor and
 * returns the service Observable unchanged.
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

import com.normedex.diy.mvp.contract.MailListContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.FragmentScope;

/**
 * MailList 模块 Model 层实现
 */
@FragmentScope
public class MailListModel extends BaseModel implements MailListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    
    private ApiService2 apiService;

    @Inject
    public MailListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> sendMail(Map<String, Object> params) {
        // The map goes to the service with no keys added or checked.
        return apiService.sendMail(params);
    }

    @Override
    public Observable<ObserverResponse> fetchMailDetail(int mailId) {
        return apiService.fetchMailDetail(mailId);
    }

    @Override
    public Observable<ObserverResponse> deleteMail(int mailId) {
        // deleteMail and markMailRead act on a single mailId. Handling several mails means one
        // call per id.
        return apiService.deleteMail(mailId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
        apiService = null;
    }

    @Override
    public Observable<ObserverResponse> queryMailList(Map<String, Object> params) {
        // The query map is forwarded as given, so filters and paging keys come from the caller.
        return apiService.queryMailList(params);
    }

    @Override
    public Observable<ObserverResponse> markMailRead(int mailId) {
        return apiService.markMailRead(mailId);
    }
}
