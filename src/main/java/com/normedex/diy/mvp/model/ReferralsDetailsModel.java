package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.ActivityScope;

/**
 * @Description 推荐列表详情
 */
@ActivityScope
public class ReferralsDetailsModel extends BaseModel implements contract.ReferralsDetailsContract.ReferralsDetailsModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * No requests are made here. The injected fields exist only between injection after
     * construction and onDestroy.
     */
    @Inject
    public ReferralsDetailsModel(i_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
