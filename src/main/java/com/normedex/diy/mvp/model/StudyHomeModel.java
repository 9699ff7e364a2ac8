/*
 * Forwards the study home screen's two reads, the home data and a paged list, to a PointService
 * created once in the constructor, returning each Observable untouched. onDestroy nulls the
 * field-injected Gson and Application and the service after BaseModel's own cleanup, so both load
 * methods are usable only before that call.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.PointService;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class StudyHomeModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyHomeContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new PointService(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService = null;
    }

    @Override
    public Observable<ObserverResponse> loadStudyHome() {
        return apiService.loadStudyHome();
    }

    @Override
    public Observable<ObserverResponse> loadStudyPage(int page, int pageSize) {
        // No default or bounds are applied here, so a 0 or negative page reaches the service as
        // given.
        return apiService.loadStudyPage(page, pageSize);
    }
}
