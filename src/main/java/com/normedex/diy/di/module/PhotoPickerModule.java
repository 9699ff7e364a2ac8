/*
 * Dagger binds PhotoPickerContract.Model to PhotoPickerModel, so injecting the interface gets the
 * PhotoPickerModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.PhotoPickerContract;
import com.normedex.diy.mvp.model.PhotoPickerModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PhotoPickerModule {

    @Binds
    abstract PhotoPickerContract.Model bindPhotoPickerModel(PhotoPickerModel model);
}
