package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.FragmentScope;

/**
 * @Description 排名列表
 */
@FragmentScope
public class RankingListModel extends BaseModel implements contract.RankingListContract.RankingListModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Holds no API service, so the only cleanup is nulling the two injected fields in onDestroy.
     */
    @Inject
    public RankingListModel(i_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
