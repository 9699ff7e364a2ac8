/*
 * Fragment-scoped graph injecting WarmPetsFragment from PetsModule and AppComponent. The
 * fragment's WarmPetsContract view is supplied by the caller.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.PetsModule;
import com.normedex.diy.mvp.contract.WarmPetsContract;
import com.normedex.diy.mvp.ui.fragment.WarmPetsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PetsModule.class, dependencies = AppComponent.class)
public interface PetsComponent {
    void inject(WarmPetsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PetsComponent.Builder view(WarmPetsContract.View view);

        PetsComponent.Builder appComponent(AppComponent appComponent);

        PetsComponent build();
    }
}
