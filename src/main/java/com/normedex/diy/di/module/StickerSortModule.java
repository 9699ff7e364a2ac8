package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StickerSortContract;
import com.normedex.diy.mvp.model.StickerSortModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StickerSortModule {

    /**
     * Requests for StickerSortContract.Model get StickerSortModel, which must itself be injectable.
     */
    @Binds
    abstract StickerSortContract.Model bindStickerSortModel(StickerSortModel model);
}
