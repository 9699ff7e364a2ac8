/*
 * Activity-scoped model with no request methods. The repository manager goes to BaseModel, Dagger
 * fills Gson and Application after construction, and onDestroy releases both after running the
 * base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

@ActivityScope
public class PrivacyRightsModel extends BaseModel implements com.normedex.diy.mvp.contract.PrivacyRightsContract.Model {
    @Inject Gson gson;
    @Inject Application application;

    @Inject
    public PrivacyRightsModel(IRepositoryManager appManager) {
        super(appManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
