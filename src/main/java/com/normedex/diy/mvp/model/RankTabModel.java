/*
 * Fragment-scoped model behind the tab header with no data calls of its own. It passes the
 * repository manager to BaseModel and, on destroy, clears the injected Gson and Application after
 * super.onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.jess.arms.di.scope.FragmentScope;

/**
 * @Description 排名头部Tab切换
 */
@FragmentScope
public class RankTabModel extends BaseModel implements com.normedex.diy.mvp.contract.RankTabContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public RankTabModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
