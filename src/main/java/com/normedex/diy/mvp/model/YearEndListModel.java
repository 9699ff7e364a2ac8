/*
 * An activity-scoped model with no request methods and no service of its own; it holds only the
 * injected gson and application. onDestroy calls BaseModel's teardown before nulling both of them.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.YearEndListContract;

@ActivityScope
public class YearEndListModel extends BaseModel implements YearEndListContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public YearEndListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
