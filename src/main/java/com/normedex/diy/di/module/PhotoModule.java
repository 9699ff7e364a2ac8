/*
 * Dagger binds PhotoContract.Model to PhotoModel, so requesting the interface yields whatever
 * PhotoModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PhotoContract;
import com.normedex.diy.mvp.model.PhotoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PhotoModule {

    @Binds
    abstract PhotoContract.Model bindPhotoModel(PhotoModel model);
}
