package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.FragmentScope;

/**
 * @Description 排名头部Tab切换
 */
@FragmentScope
public class RankTabModel extends BaseModel implements contract.RankTabContract.RankTabModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Fragment-scoped model with no requests of its own. gson and application are injected after
     * this constructor and nulled on destroy.
     */
    @Inject
    public RankTabModel(i_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
