/*
 * Dagger binds ThemeContract.Model to ThemeModel, so requesting the interface yields whatever
 * ThemeModel the graph provides.
 */
package com.normedex.diy.di.module;

import com.normedex.diy.mvp.contract.ThemeContract;
import com.normedex.diy.mvp.model.ThemeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ThemeModule {

    @Binds
    abstract ThemeContract.Model bindThemeModel(ThemeModel model);
}
