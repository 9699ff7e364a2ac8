/*
 * Fragment-scoped Dagger component that injects EmoticonListFragment, combining
 * EmoticonFragmentModule, AppComponent and an EmoticonContract.View set on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.EmoticonFragmentModule;
import com.normedex.diy.mvp.contract.EmoticonContract;
import com.normedex.diy.mvp.ui.IM.EmoticonListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = EmoticonFragmentModule.class, dependencies = AppComponent.class)
public interface EmoticonFragmentComponent {
    void inject(EmoticonListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The bound type is EmoticonContract.View, so module methods must ask for that exact
         * interface, not the fragment class.
         */
        @BindsInstance
        EmoticonFragmentComponent.Builder view(EmoticonContract.View view);

        EmoticonFragmentComponent.Builder appComponent(AppComponent appComponent);

        EmoticonFragmentComponent build();
    }
}
