/*
 * Pages through visitors by forwarding pageNum and pageSize to an ApiService2 built from the
 * injected repository manager. It is activity-scoped, so Dagger reuses one instance within the
 * same activity component. onDestroy clears gson and application after BaseModel's own teardown.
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

import com.normedex.diy.mvp.contract.VisitorContract;
import io.reactivex.Observable;

@ActivityScope
public class VisitorModel extends BaseModel implements VisitorContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    private ApiService2 apiService2;
    @Inject
    public VisitorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        apiService2 = new ApiService2(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Applies no paging defaults or bounds, so pageNum and pageSize reach the service exactly as
     * the caller passed them.
     */
    @Override
    public Observable<ObserverResponse> getVisitors(int pageNum, int pageSize) {
        return apiService2.getVisitors(pageNum, pageSize);
    }
}
