package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.ActivityScope;

/**
 * @Description 排行榜
 */
@ActivityScope
public class RankModel extends BaseModel implements contract.RankContract.RankModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Creates no service. This model only carries the injected fields, which are set after
     * construction and cleared in onDestroy.
     */
    @Inject
    public RankModel(i_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
