package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TakePictureContract;
import com.normedex.diy.mvp.model.TakePictureModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TakePictureModule {

    /**
     * Requests for TakePictureContract.Model get TakePictureModel, which must itself be injectable.
     */
    @Binds
    abstract TakePictureContract.Model bindTakePictureModel(TakePictureModel model);
}
