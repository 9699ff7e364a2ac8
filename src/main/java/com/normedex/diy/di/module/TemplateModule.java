/*
 * Dagger binds TemplateContract.Model to TemplateModel, so injecting the interface gets the
 * TemplateModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.TemplateContract;
import com.normedex.diy.mvp.model.TemplateModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TemplateModule {

    @Binds
    abstract TemplateContract.Model bindTemplateModel(TemplateModel model);
}
