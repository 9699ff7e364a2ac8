package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.i_2;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import scope.ActivityScope;

@ActivityScope
public class PreViewModel extends BaseModel implements contract.PreViewContract.PreViewModelContract {

    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Holds no service. The injected fields are filled only after this constructor returns, so
     * they are still null inside it.
     */
    @Inject
    public PreViewModel(i_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
