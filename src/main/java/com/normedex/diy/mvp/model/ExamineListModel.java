/*
 * Loads a paged examine list bounded by time, forwarding an id, a start and an end time string, a
 * page size and a page number to an ApiService2 owned by this instance. The Observable is returned
 * unsubscribed for the caller to run.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.api.service.ApiService2;
import com.normedex.diy.mvp.ui.entity.response.ObserverResponse;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.ExamineListContract;

@FragmentScope
public class ExamineListModel extends BaseModel implements ExamineListContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    private ApiService2 apiService;

    @Inject
    public ExamineListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    /**
     * Note the argument order: pageSize comes before page, matching the service call below.
     */
    @Override
    public io.reactivex.Observable<ObserverResponse> loadExamineList(int idNum, String startTime, String endTime, int pageSize, int page) {
        // The filters pass through unchecked; an idNum of 0 means any author.
        return apiService.requestExamineList(idNum, startTime, endTime, pageSize, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // The list can no longer be loaded after this, since the service is null.
        this.apiService = null;
    }

}
