/*
 * Dagger component for DressUpListFragment, combining DressUpListModule with AppComponent and a
 * builder-bound view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.DressUpListModule;
import com.normedex.diy.mvp.contract.DressUpListContract;
import com.normedex.diy.mvp.ui.fragment.DressUpListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = DressUpListModule.class, dependencies = AppComponent.class)
public interface DressUpListComponent {
    void inject(DressUpListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DressUpListComponent.Builder view(DressUpListContract.View view);

        DressUpListComponent.Builder appComponent(AppComponent appComponent);

        DressUpListComponent build();
    }
}
