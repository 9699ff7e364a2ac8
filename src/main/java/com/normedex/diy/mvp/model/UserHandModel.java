/*
 * Serves the journal screen's data needs: each UserHandContract.Model method passes its arguments
 * unchanged to an ApiService and returns that call's Observable, and the model never subscribes
 * itself. The constructor runs first and creates the ApiService. The Gson and Application fields
 * are filled by field injection after that. onDestroy clears all three references, so every
 * request method here depends on onDestroy not having run yet.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService;
import com.normedex.diy.mvp.contract.UserHandContract;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class UserHandModel extends BaseModel implements UserHandContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    private ApiService apiService;

    /**
     * mGson and mApplication are still null inside this constructor, because field injection
     * happens only after it returns.
     */
    @Inject
    public UserHandModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> getJournal(int id, int type) {
        return apiService.getJournal(id,type);

    }



    @Override
    public Observable<ObserverResponse> delJournals(Map<String, Object> params) {
        return apiService.delJournals(params);
    }

    @Override
    public Observable<ObserverResponse> checkPwd(Map<String, String> params) {
        return apiService.checkPwd(params);
    }

    @Override
    public Observable<ObserverResponse> updateBookPwd(Map<String, String> params) {
        return apiService.updateBookPwd(params);
    }

    @Override
    public Observable<ObserverResponse> forgetPwd(Map<String, String> params) {
        return apiService.forgetPwd(params);
    }

    @Override
    public Observable<ObserverResponse> getSMS(String phone, int type) {
        return apiService.getSMS(phone, type);
    }
    @Override
    public Observable<ObserverResponse> getWeather() {
        return apiService.getWeather();
    }
    @Override
    public Observable<ObserverResponse> moveJournal(Map<String, Object> params) {
        return apiService.moveJournal(params);
    }
    @Override
    public Observable<ObserverResponse> getJournalDetail(int type, int position) {
        return apiService.getJournalDetail(type, position);
    }
}
