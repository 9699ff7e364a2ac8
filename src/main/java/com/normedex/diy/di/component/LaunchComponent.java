/*
 * Builds the Dagger graph that injects LaunchActivity, drawing on LaunchModule and AppComponent's
 * provision methods. The view is supplied through the builder rather than constructed.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.LaunchModule;
import com.normedex.diy.mvp.contract.LaunchContract;
import com.normedex.diy.mvp.ui.activity.LaunchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LaunchModule.class, dependencies = AppComponent.class)
public interface LaunchComponent {
    void inject(LaunchActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LaunchComponent.Builder view(LaunchContract.View view);

        LaunchComponent.Builder appComponent(AppComponent appComponent);

        LaunchComponent build();
    }
}
