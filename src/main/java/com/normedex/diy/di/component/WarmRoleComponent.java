/*
 * Fragment-scoped component that injects WarmRoleFragment from WarmRoleModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.WarmRoleModule;
import com.normedex.diy.mvp.contract.WarmRoleContract;
import com.normedex.diy.mvp.ui.fragment.WarmRoleFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = WarmRoleModule.class, dependencies = AppComponent.class)
public interface WarmRoleComponent {
    void inject(WarmRoleFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Every provider that requests WarmRoleContract.View receives the instance passed here for
         * the lifetime of this component.
         */
        @BindsInstance
        WarmRoleComponent.Builder view(WarmRoleContract.View view);

        WarmRoleComponent.Builder appComponent(AppComponent appComponent);

        WarmRoleComponent build();
    }
}
