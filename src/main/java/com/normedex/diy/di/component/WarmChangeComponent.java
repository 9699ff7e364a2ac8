/*
 * Assembles WarmChangeActivity's dependencies from WarmChangeModule and AppComponent under
 * ActivityScope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.WarmChangeModule;
import com.normedex.diy.mvp.contract.WarmChangeContract;
import com.normedex.diy.mvp.ui.activity.WarmChangeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = WarmChangeModule.class, dependencies = AppComponent.class)
public interface WarmChangeComponent {
    void inject(WarmChangeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Despite its name, this setter binds a WarmChangeContract.View, which module providers
         * receive by type, and it must be set before build().
         */
        @BindsInstance
        WarmChangeComponent.Builder activity(WarmChangeContract.View view);

        WarmChangeComponent.Builder appComponent(AppComponent appComponent);

        WarmChangeComponent build();
    }
}
