/*
 * Builds ThemeListFragment's dependencies from ThemeListModule and AppComponent under
 * FragmentScope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ThemeListModule;
import com.normedex.diy.mvp.contract.ThemeListContract;
import com.normedex.diy.mvp.ui.fragment.ThemeListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ThemeListModule.class, dependencies = AppComponent.class)
public interface ThemeListComponent {
    void inject(ThemeListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Any provider in the graph that requests ThemeListContract.View gets back the View passed
         * here.
         */
        @BindsInstance
        ThemeListComponent.Builder view(ThemeListContract.View view);

        ThemeListComponent.Builder appComponent(AppComponent appComponent);

        ThemeListComponent build();
    }
}
