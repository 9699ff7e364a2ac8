package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.YearEndRContract;

/**
 * An activity-scoped model whose only members are the injected gson and application, with no
 * service or request methods. onDestroy defers to BaseModel first and then drops both injected
 * references.
 */
@ActivityScope
public class YearEndRModel extends BaseModel implements YearEndRContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public YearEndRModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
