/*
 * Fragment-scoped model for a list view that adds no data calls. It hands the repository manager
 * to BaseModel and releases the injected Gson and Application in onDestroy once the base teardown
 * is done.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.FragmentScope;

/**
 * @Description 推荐列表
 */
@FragmentScope
public class ReferralsListModel extends BaseModel implements com.normedex.diy.mvp.contract.ReferralsListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReferralsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
