/*
 * Dagger component, activity-scoped, that injects BlackListActivity from BlackListModule plus the
 * bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BlackListModule;
import com.normedex.diy.mvp.contract.BlackListContract;
import com.normedex.diy.mvp.ui.activity.BlackListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Only AppComponent's provision methods reach this graph; a type it does not expose must come from
 * BlackListModule instead.
 */
@ActivityScope
@Component(modules = BlackListModule.class, dependencies = AppComponent.class)
public interface BlackListComponent {
    void inject(BlackListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        BlackListComponent.Builder view(BlackListContract.View view);

        BlackListComponent.Builder appComponent(AppComponent appComponent);

        BlackListComponent build();
    }
}
