/*
 * Serves the concentration record request by handing page_size to a PointService created in the
 * constructor and returning that service's Observable as is. Gson and Application are
 * field-injected after construction. onDestroy runs the base cleanup and then nulls all three
 * fields, after which getConcentrationRecord would throw a NullPointerException.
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
public class StudyConcentrationFModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyConcentrationFContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private PointService apiService;

    @Inject
    public StudyConcentrationFModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService= new PointService(repositoryManager);
    }

    @Override
    public Observable<ObserverResponse> getConcentrationRecord(int page_size)
    {
        // page_size goes through without a range check.
        return apiService.getConcentrationRecord( page_size);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
        this.apiService=null;
    }
}
