/*
 * Dagger binds ThemeListContract.Model to ThemeListModel, so injecting the interface gets the
 * ThemeListModel that the graph supplies.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ThemeListContract;
import com.normedex.diy.mvp.model.ThemeListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ThemeListModule {

    @Binds
    abstract ThemeListContract.Model bindThemeListModel(ThemeListModel model);
}
