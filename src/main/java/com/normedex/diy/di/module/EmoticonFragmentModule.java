package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.EmoticonContract;
import com.normedex.diy.mvp.model.EmoticonListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EmoticonFragmentModule {

    /**
     * Requests for EmoticonContract.Model get EmoticonListModel, which must itself be injectable.
     */
    @Binds
    abstract EmoticonContract.Model bindEmoticonListModel(EmoticonListModel model);
}
