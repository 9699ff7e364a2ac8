/*
 * Dagger binds PhotoClipContract.Model to PhotoClipModel, so injecting the interface gets the
 * PhotoClipModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PhotoClipContract;
import com.normedex.diy.mvp.model.PhotoClipModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PhotoClipModule {

    @Binds
    abstract PhotoClipContract.Model bindPhotoClipModel(PhotoClipModel model);
}
