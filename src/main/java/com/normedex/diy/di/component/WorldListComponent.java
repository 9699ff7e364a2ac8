/*
 * Builds the Dagger graph for WorldListFragment: the builder takes the fragment's view and
 * AppComponent, WorldListModule supplies the model binding, and inject then fills the fragment's
 * @Inject fields.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.WorldListModule;
import com.normedex.diy.mvp.contract.WorldListContract;
import com.normedex.diy.mvp.ui.fragment.WorldListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in FragmentScope are made once per built component, not shared across fragments.
 */
@FragmentScope
@Component(modules = WorldListModule.class, dependencies = AppComponent.class)
public interface WorldListComponent {
    void inject(WorldListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WorldListComponent.Builder view(WorldListContract.View view);

        /**
         * Required: build throws IllegalStateException if this was never set.
         */
        WorldListComponent.Builder appComponent(AppComponent appComponent);

        WorldListComponent build();
    }
}
