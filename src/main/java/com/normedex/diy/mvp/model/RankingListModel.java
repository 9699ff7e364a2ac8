/*
 * Fragment-scoped model that defines no request methods, so it keeps only the injected Gson and
 * Application, which onDestroy nulls once the base cleanup has run.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.FragmentScope;

/**
 * @Description 排名列表
 */
@FragmentScope
public class RankingListModel extends BaseModel implements com.normedex.diy.mvp.contract.RankingListContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Dagger builds the model through this constructor, and the fields above are injected
     * afterwards.
     */
    @Inject
    public RankingListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
