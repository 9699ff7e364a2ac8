/*
 * Makes no network calls; it passes the repository manager to the base class and clears the
 * field-injected Gson and Application on destroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.EnergyPayContract;

@ActivityScope
public class EnergyPayModel extends BaseModel implements EnergyPayContract.Model {

    /**
     * Injected after the constructor returns, so it is not available while the constructor runs.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public EnergyPayModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
