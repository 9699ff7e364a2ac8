/*
 * Fetches common problems for a category id and a main id by delegating to an ApiService2 that the
 * model builds itself. The Observable is returned unsubscribed.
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

import com.normedex.diy.mvp.contract.CourseCommonProblemContract;

@ActivityScope
public class CourseCommonProblemModel extends BaseModel implements CourseCommonProblemContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    /**
     * Package-private rather than private, so classes in this package can read or replace it.
     */
    ApiService2 apiService;

    @Inject
    public CourseCommonProblemModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
        // loadCommonProblems must not run after this, since the service is null then.
        this.apiService = null;
    }

    @Override
    public io.reactivex.Observable<ObserverResponse> loadCommonProblems(int categoryId, int mainId) {
        return apiService.requestCommonProblems(categoryId, mainId);
    }

}
