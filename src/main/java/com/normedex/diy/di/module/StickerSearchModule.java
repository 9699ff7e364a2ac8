package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StickerSearchContract;
import com.normedex.diy.mvp.model.StickerSearchModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StickerSearchModule {

    /**
     * Requests for StickerSearchContract.Model get StickerSearchModel, which must itself be
     * injectable.
     */
    @Binds
    abstract StickerSearchContract.Model bindStickerSearchModel(StickerSearchModel model);
}
