package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.InteractContract;
import com.normedex.diy.mvp.model.InteractModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class InteractModule {

    /**
     * Requests for InteractContract.Model get InteractModel, which must itself be injectable.
     */
    @Binds
    abstract InteractContract.Model bindInteractModel(InteractModel model);
}
