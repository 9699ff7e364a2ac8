package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SetNSettingsContract;
import com.normedex.diy.mvp.model.SetNSettingsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SetNSettingsModule {

    /**
     * Requests for SetNSettingsContract.Model get SetNSettingsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract SetNSettingsContract.Model bindSetNSettingsModel(SetNSettingsModel model);
}
