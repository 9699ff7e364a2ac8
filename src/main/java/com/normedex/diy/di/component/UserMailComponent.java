/*
 * Activity-scoped component that wires UserMailActivity from UserMailModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserMailModule;
import com.normedex.diy.mvp.contract.UserMailContract;
import com.normedex.diy.mvp.ui.activity.UserMailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserMailModule.class, dependencies = AppComponent.class)
public interface UserMailComponent {
    void inject(UserMailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserMailComponent.Builder view(UserMailContract.View view);

        /**
         * This dependency is required: the bindings AppComponent exposes reach this graph only
         * through the instance passed here, and build() fails without it.
         */
        UserMailComponent.Builder appComponent(AppComponent appComponent);

        UserMailComponent build();
    }
}
