/*
 * Dagger module mapping SignTaskContract.Model requests onto SignTaskModel.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SignTaskContract;
import com.normedex.diy.mvp.model.SignTaskModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SignTaskModule {

    /**
     * SignTaskModel must itself be injectable for this binding.
     */
    @Binds
    abstract SignTaskContract.Model bindSignTaskModel(SignTaskModel model);
}
