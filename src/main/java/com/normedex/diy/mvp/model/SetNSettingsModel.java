/*
 * Activity-scoped model for the settings screen that defines no requests. It keeps the injected
 * Gson and Application only until onDestroy, which runs the base teardown before nulling both.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.ActivityScope;

/**
 * @Description 设置
 */
@ActivityScope
public class SetNSettingsModel extends BaseModel implements com.normedex.diy.mvp.contract.SetNSettingsContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public SetNSettingsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
