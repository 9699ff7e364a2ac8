package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.JournalDetailContract;
import com.normedex.diy.mvp.model.JournalDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class JournalDetailModule {

    /**
     * Requests for JournalDetailContract.Model get JournalDetailModel, which must itself be
     * injectable.
     */
    @Binds
    abstract JournalDetailContract.Model bindJournalDetailModel(JournalDetailModel model);
}
