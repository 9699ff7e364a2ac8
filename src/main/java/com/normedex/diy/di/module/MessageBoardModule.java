package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MessageBoardContract;
import com.normedex.diy.mvp.model.MessageBoardModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MessageBoardModule {

    /**
     * Requests for MessageBoardContract.Model get MessageBoardModel, which must itself be
     * injectable.
     */
    @Binds
    abstract MessageBoardContract.Model bindMessageBoardModel(MessageBoardModel model);
}
