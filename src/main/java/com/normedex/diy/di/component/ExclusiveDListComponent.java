/*
 * Fragment-scoped Dagger component that injects ExclusiveDListFragment from ExclusiveDListModule,
 * AppComponent and a contract view set on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ExclusiveDListModule;
import com.normedex.diy.mvp.contract.ExclusiveDListContract;
import com.normedex.diy.mvp.ui.fragment.ExclusiveDListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ExclusiveDListModule.class, dependencies = AppComponent.class)
public interface ExclusiveDListComponent {
    void inject(ExclusiveDListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Passing null here fails at once, because the parameter lacks a nullable annotation and
         * Dagger checks bound instances.
         */
        @BindsInstance
        ExclusiveDListComponent.Builder view(ExclusiveDListContract.View view);

        ExclusiveDListComponent.Builder appComponent(AppComponent appComponent);

        ExclusiveDListComponent build();
    }
}
