package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.NewsFansContract;
import com.normedex.diy.mvp.model.NewsFansModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NewsFansModule {

    /**
     * Requests for NewsFansContract.Model get NewsFansModel, which must itself be injectable.
     */
    @Binds
    abstract NewsFansContract.Model bindNewsFansModel(NewsFansModel model);
}
