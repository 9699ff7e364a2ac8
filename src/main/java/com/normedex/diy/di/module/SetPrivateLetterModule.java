package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.SetPrivateLetterContract;
import com.normedex.diy.mvp.model.SetPrivateLetterModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SetPrivateLetterModule {

    /**
     * Requests for SetPrivateLetterContract.Model get SetPrivateLetterModel, which must itself be
     * injectable.
     */
    @Binds
    abstract SetPrivateLetterContract.Model bindSetPrivateLetterModel(SetPrivateLetterModel model);
}
