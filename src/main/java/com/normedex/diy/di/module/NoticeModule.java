/*
 * Dagger module mapping NoticeContract.Model requests onto NoticeModel.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.NoticeContract;
import com.normedex.diy.mvp.model.NoticeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NoticeModule {

    /**
     * NoticeModel must itself be injectable here.
     */
    @Binds
    abstract NoticeContract.Model bindNoticeModel(NoticeModel model);
}
