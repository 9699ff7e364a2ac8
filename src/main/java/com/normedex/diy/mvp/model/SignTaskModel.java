/*
 * Activity-scoped data layer for sign-in and tasks: every method forwards its arguments unchanged
 * to a matching call on one ApiService2 built in the constructor and returns that call's
 * Observable. Inputs come in three shapes: a caller-built map, a year-month-day triple for the
 * calendar and history loaders, or an id with a keyword for task detail. There is also one
 * no-argument status loader. onDestroy clears the service, so no method may run after teardown.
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

import io.reactivex.Observable;
import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 签到签赚
 */
@ActivityScope
public class SignTaskModel extends BaseModel implements com.normedex.diy.mvp.contract.SignTaskContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;
    private ApiService2 service;

    @Inject
    public SignTaskModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        service = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> signIn(Map<String, Object> params) {
        return service.signIn(params);
    }

    @Override
    public Observable<ObserverResponse> loadSignTasks(Map<String, Object> params) {
        return service.getSignTasks(params);
    }

    @Override
    public Observable<ObserverResponse> loadSignStatus() {
        return service.getSignStatus();
    }

    @Override
    public Observable<ObserverResponse> rewardDou(Map<String, Object> params) {
        return service.rewardDou(params);
    }

    @Override
    public Observable<ObserverResponse> loadSignCalendar(int year, int month, int day) {
        // Year, month and day are passed as plain ints with no range check, so whether month
        // counts from zero or from one is up to the service.
        return service.getSignCalendar(year, month, day);
    }

    @Override
    public Observable<ObserverResponse> loadSignTaskDetail(int id, String keyword) {
        return service.getSignTaskDetail(id, keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.service = null;
    }

    @Override
    public Observable<ObserverResponse> submitSignTask(Map<String, Object> params) {
        return service.submitSignTask(params);
    }

    @Override
    public Observable<ObserverResponse> loadSignHistory(int year, int month, int day) {
        // This takes the same year-month-day shape as loadSignCalendar but sends it to a separate
        // history call.
        return service.getSignHistory(year, month, day);
    }
}
