/*
 * Dagger binds TemplateListContract.Model to TemplateListModel, so injecting the interface gets
 * the TemplateListModel that the graph then supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TemplateListContract;
import com.normedex.diy.mvp.model.TemplateListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TemplateListModule {

    @Binds
    abstract TemplateListContract.Model bindTemplateListModel(TemplateListModel model);
}
