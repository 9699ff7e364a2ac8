/*
 * Has no query methods; it only supplies the repository manager to the base class and releases its
 * injected Gson and Application on destroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.EmoticonContract;

/**
 * Fragment-scoped, so one instance serves each fragment-level component that provides it.
 */
@FragmentScope
public class EmoticonListModel extends BaseModel implements EmoticonContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public EmoticonListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
