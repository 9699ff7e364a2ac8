package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.StudyReloadGoodsContract;
import com.normedex.diy.mvp.model.StudyReloadGoodsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StudyReloadGoodsModule {

    /**
     * Requests for StudyReloadGoodsContract.Model get StudyReloadGoodsModel, which must itself be
     * injectable.
     */
    @Binds
    abstract StudyReloadGoodsContract.Model bindStudyReloadGoodsModel(StudyReloadGoodsModel model);
}
