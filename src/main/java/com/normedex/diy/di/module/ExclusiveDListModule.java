package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ExclusiveDListContract;
import com.normedex.diy.mvp.model.ExclusiveDListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ExclusiveDListModule {

    /**
     * Requests for ExclusiveDListContract.Model get ExclusiveDListModel, which must itself be
     * injectable.
     */
    @Binds
    abstract ExclusiveDListContract.Model bindExclusiveDListModel(ExclusiveDListModel model);
}
