/*
 * Dagger component, under fragment scope, injecting CollectionListFragment from
 * CollectionListModule and AppComponent's exposed bindings.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.CollectionListModule;
import com.normedex.diy.mvp.contract.CollectionListContract;
import com.normedex.diy.mvp.ui.fragment.CollectionListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in CollectionListModule carrying this scope are made once per built component, so a new
 * fragment component gets fresh instances.
 */
@FragmentScope
@Component(modules = CollectionListModule.class, dependencies = AppComponent.class)
public interface CollectionListComponent {
    void inject(CollectionListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CollectionListComponent.Builder view(CollectionListContract.View view);

        CollectionListComponent.Builder appComponent(AppComponent appComponent);

        CollectionListComponent build();
    }
}
