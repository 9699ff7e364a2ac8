/*
 * Fills the model slot of the IM/P2P contract without issuing requests of its own. It holds only
 * the injected Gson and Application, and clears both after BaseModel's own onDestroy.
 */
package com.normedex.diy.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import com.normedex.diy.mvp.contract.IMP2PContract;
import com.jess.arms.di.scope.ActivityScope;

/**
 * IM/P2P模块数据层实现
 */
@ActivityScope
public class IMP2PModel extends BaseModel implements IMP2PContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public IMP2PModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gson = null;
        application = null;
    }
}
