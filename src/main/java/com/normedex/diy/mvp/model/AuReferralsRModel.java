/*
 * Routes two argument-free queries, one for referrals and one for referral records, to an
 * ExamineApiService built from the repository manager. Each Observable is returned unchanged.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ExamineApiService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import com.normedex.diy.mvp.contract.AuReferralsContract;
import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

import javax.inject.Inject;

@ActivityScope
public class AuReferralsRModel extends BaseModel implements AuReferralsContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;
    /**
     * Backed by ExamineApiService, not ApiService2; created in the constructor and released in
     * onDestroy, so neither query may follow destroy.
     */
    private ExamineApiService service;

    @Inject
    public AuReferralsRModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ExamineApiService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> queryReferrals() {
        return service.queryReferrals();
    }

    @Override
    public Observable<ObserverResponse> queryReferralRecords() {
        return service.queryReferralRecords();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }

}
