/*
 * Activity-scoped model that holds only the injected Gson and Application and adds no requests of
 * its own. onDestroy drops both references after the base teardown, so the scope no longer keeps
 * them reachable.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PreViewModel extends BaseModel implements com.normedex.diy.mvp.contract.PreViewContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PreViewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
