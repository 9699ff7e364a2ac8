/*
 * Dagger module mapping OpTaskContract.Model requests onto OpTaskModel.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.OpTaskContract;
import com.normedex.diy.mvp.model.OpTaskModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OpTaskModule {

    /**
     * OpTaskModel must itself be injectable here.
     */
    @Binds
    abstract OpTaskContract.Model bindOpTaskModel(OpTaskModel model);
}
