/*
 * Fragment-scoped model that makes no requests; it only holds the injected Gson and Application
 * and releases them when onDestroy runs.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import com.normedex.diy.mvp.contract.BgMusicRecordContract;
import com.jess.arms.di.scope.FragmentScope;

import javax.inject.Inject;

@FragmentScope
public class BgMusicRecordModel extends BaseModel implements BgMusicRecordContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Only the repository manager reaches this constructor; the other dependencies are set by
     * field injection afterwards.
     */
    @Inject
    public BgMusicRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
