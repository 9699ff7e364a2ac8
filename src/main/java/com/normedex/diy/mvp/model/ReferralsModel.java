/*
 * Activity-scoped model that defines no requests of its own. Dagger creates it through the
 * injected constructor and fills Gson and Application by field injection, and onDestroy clears
 * them after super.onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 推荐好友
 */
@ActivityScope
public class ReferralsModel extends BaseModel implements com.normedex.diy.mvp.contract.ReferralsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ReferralsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
