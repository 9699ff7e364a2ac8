/*
 * Injects UserHandSortActivity from an ActivityScope graph assembled out of UserHandSortModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserHandSortModule;
import com.normedex.diy.mvp.contract.UserHandSortContract;
import com.normedex.diy.mvp.ui.activity.UserHandSortActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserHandSortModule.class, dependencies = AppComponent.class)
public interface UserHandSortComponent {
    void inject(UserHandSortActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the View as an instance lets UserHandSortModule's providers receive
         * UserHandSortContract.View, and both setters are required before build().
         */
        @BindsInstance
        UserHandSortComponent.Builder view(UserHandSortContract.View view);

        UserHandSortComponent.Builder appComponent(AppComponent appComponent);

        UserHandSortComponent build();
    }
}
