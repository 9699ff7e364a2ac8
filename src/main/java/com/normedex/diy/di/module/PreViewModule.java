package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PreViewContract;
import com.normedex.diy.mvp.model.PreViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PreViewModule {

    /**
     * Requests for PreViewContract.Model get PreViewModel, which must itself be injectable.
     */
    @Binds
    abstract PreViewContract.Model bindPreViewModel(PreViewModel model);
}
