package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BgMusicContract;
import com.normedex.diy.mvp.model.BgMusicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BgMusicModule {

    /**
     * Requests for BgMusicContract.Model get BgMusicModel, which must itself be injectable.
     */
    @Binds
    abstract BgMusicContract.Model bindBgMusicModel(BgMusicModel model);
}
