/*
 * Fragment-scoped Dagger component that injects HeadPendantFragment from HeadPendantModule,
 * AppComponent and a HeadPendantContract.View set on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.HeadPendantModule;
import com.normedex.diy.mvp.contract.HeadPendantContract;
import com.normedex.diy.mvp.ui.fragment.HeadPendantFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = HeadPendantModule.class, dependencies = AppComponent.class)
public interface HeadPendantComponent {
    void inject(HeadPendantFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HeadPendantComponent.Builder view(HeadPendantContract.View view);

        HeadPendantComponent.Builder appComponent(AppComponent appComponent);

        HeadPendantComponent build();
    }
}
