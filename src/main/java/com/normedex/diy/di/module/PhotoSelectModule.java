/*
 * Dagger binds PhotoSelectContract.Model to PhotoSelectModel, so injecting the interface gets the
 * PhotoSelectModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PhotoSelectContract;
import com.normedex.diy.mvp.model.PhotoSelectModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PhotoSelectModule {

    @Binds
    abstract PhotoSelectContract.Model bindPhotoSelectModel(PhotoSelectModel model);
}
