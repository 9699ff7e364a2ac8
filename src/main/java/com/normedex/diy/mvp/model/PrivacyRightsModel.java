package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.ActivityScope;

@ActivityScope
public class PrivacyRightsModel extends BaseModel implements contract.PrivacyRightsContract.PrivacyRightsModelContract {
    @Inject Gson gson;
    @Inject Application application;

    /**
     * Field injection runs after this constructor, so gson and application cannot be used here
     * yet.
     */
    @Inject
    public PrivacyRightsModel(i_2 appManager) {
        super(appManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
