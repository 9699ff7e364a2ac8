package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BgMusicRecordContract;
import com.normedex.diy.mvp.model.BgMusicRecordModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BgMusicRecordModule {

    /**
     * Requests for BgMusicRecordContract.Model get BgMusicRecordModel, which must itself be
     * injectable.
     */
    @Binds
    abstract BgMusicRecordContract.Model bindBgMusicRecordModel(BgMusicRecordModel model);
}
