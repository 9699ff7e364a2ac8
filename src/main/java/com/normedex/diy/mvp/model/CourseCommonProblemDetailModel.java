/*
 * Carries no data calls. It passes the repository manager to the base class and, on destroy,
 * clears its two field-injected references after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.CourseCommonProblemDetailContract;

@ActivityScope
public class CourseCommonProblemDetailModel extends BaseModel implements CourseCommonProblemDetailContract.Model {

    /**
     * Injected after construction, so it is null inside the constructor and null again after
     * onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CourseCommonProblemDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
