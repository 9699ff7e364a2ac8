package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.BrushContract;
import com.normedex.diy.mvp.model.BrushModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BrushModule {

    /**
     * Requests for BrushContract.Model get BrushModel, which must itself be injectable.
     */
    @Binds
    abstract BrushContract.Model bindBrushModel(BrushModel model);
}
