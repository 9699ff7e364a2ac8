/*
 * Dagger component for IMSetActivity, combining IMSetModule with AppComponent and an
 * IMSetContract.View from the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.IMSetModule;
import com.normedex.diy.mvp.contract.IMSetContract;
import com.normedex.diy.mvp.ui.IM.IMSetActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IMSetModule.class, dependencies = AppComponent.class)
public interface IMSetComponent {
    void inject(IMSetActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        IMSetComponent.Builder view(IMSetContract.View view);

        IMSetComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Returns a new graph on each call. It throws IllegalStateException when view or
         * appComponent was never set.
         */
        IMSetComponent build();
    }
}
