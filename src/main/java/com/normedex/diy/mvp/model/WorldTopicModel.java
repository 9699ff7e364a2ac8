/*
 * A fragment-scoped model that adds no service field or request methods to BaseModel. Its only
 * members are the injected gson and application. onDestroy runs BaseModel's teardown and then
 * releases those two references.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.WorldTopicContract;

@FragmentScope
public class WorldTopicModel extends BaseModel implements WorldTopicContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public WorldTopicModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
