package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.AdoptCodexContract;
import com.normedex.diy.mvp.model.AdoptCodexModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdoptCodexModule {

    /**
     * Requests for AdoptCodexContract.Model get AdoptCodexModel, which must itself be injectable.
     */
    @Binds
    abstract AdoptCodexContract.Model bindAdoptCodexModel(AdoptCodexModel model);
}
