package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.HSNoticeContract;
import com.normedex.diy.mvp.model.HSNoticeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HSNoticeModule {

    /**
     * Requests for HSNoticeContract.Model get HSNoticeModel, which must itself be injectable.
     */
    @Binds
    abstract HSNoticeContract.Model bindHSNoticeModel(HSNoticeModel model);
}
