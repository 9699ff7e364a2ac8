/*
 * Acts as the model behind MarketContract but has no request methods of its own. It only passes
 * the repository manager to BaseModel and holds injected Gson and Application references, and
 * onDestroy sets both to null.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.normedex.diy.mvp.contract.MarketContract;

import javax.inject.Inject;

@FragmentScope
public class MarketModel extends BaseModel implements MarketContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MarketModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
