/*
 * Gives the concentration screen's contract a model with no requests of its own: it only hands the
 * repository manager to BaseModel and holds the injected Gson and Application until onDestroy
 * releases them after the base cleanup.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class StudyConcentrationModel extends BaseModel implements com.normedex.diy.mvp.contract.StudyConcentrationContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public StudyConcentrationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
