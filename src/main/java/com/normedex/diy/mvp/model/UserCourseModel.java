/*
 * Forwards two argument-free reads, the user's courses and the course history, to one ApiService2
 * built in the constructor, returning each Observable unchanged. Neither method keeps the result,
 * so repeated calls go back to the service each time. onDestroy runs BaseModel's cleanup and then
 * nulls the service and the field-injected Gson and Application, after which neither read can run.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class UserCourseModel extends BaseModel implements com.normedex.diy.mvp.contract.UserCourseContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService;

    @Inject
    public UserCourseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> loadUserCourses() {
        return apiService.loadUserCourses();
    }

    @Override
    public Observable<ObserverResponse> loadUserCourseHistory() {
        return apiService.loadUserCourseHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

        this.apiService = null;
    }
}
