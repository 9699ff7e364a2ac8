/*
 * Builds a fragment-scoped graph from SpatialBGListModule and AppComponent and injects it into
 * SpatialBGListFragment; both builder setters must be called before build().
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.SpatialBGListModule;
import com.normedex.diy.mvp.contract.SpatialBGListContract;
import com.normedex.diy.mvp.ui.fragment.SpatialBGListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SpatialBGListModule.class, dependencies = AppComponent.class)
public interface SpatialBGListComponent {
    void inject(SpatialBGListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SpatialBGListComponent.Builder view(SpatialBGListContract.View view);

        SpatialBGListComponent.Builder appComponent(AppComponent appComponent);

        SpatialBGListComponent build();
    }
}
