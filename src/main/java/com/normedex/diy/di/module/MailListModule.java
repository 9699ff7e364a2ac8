package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.MailListContract;
import com.normedex.diy.mvp.model.MailListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MailListModule {

    /**
     * Requests for MailListContract.Model get MailListModel, which must itself be injectable.
     */
    @Binds
    abstract MailListContract.Model bindMailListModel(MailListModel model);
}
