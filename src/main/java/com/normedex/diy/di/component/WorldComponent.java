/*
 * Builds WorldFragment's FragmentScope graph from WorldModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.WorldModule;
import com.normedex.diy.mvp.contract.WorldContract;
import com.normedex.diy.mvp.ui.fragment.WorldFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = WorldModule.class, dependencies = AppComponent.class)
public interface WorldComponent {
    void inject(WorldFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds WorldContract.View for WorldModule's providers, and a null or missing value makes
         * the generated builder throw.
         */
        @BindsInstance
        WorldComponent.Builder view(WorldContract.View view);

        WorldComponent.Builder appComponent(AppComponent appComponent);

        WorldComponent build();
    }
}
