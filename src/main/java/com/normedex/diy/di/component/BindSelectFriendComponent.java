/*
 * Dagger component that injects BindSelectFriendActivity from BindSelectFriendModule and
 * AppComponent's exposed bindings, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BindSelectFriendModule;
import com.normedex.diy.mvp.contract.BindSelectFriendContract;
import com.normedex.diy.mvp.ui.activity.BindSelectFriendActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BindSelectFriendModule.class, dependencies = AppComponent.class)
public interface BindSelectFriendComponent {
    void inject(BindSelectFriendActivity activity);

    /**
     * Callers supply the BindSelectFriendContract.View and AppComponent, then call build(); if
     * either is missing, build() throws IllegalStateException, and the view becomes injectable as
     * that interface.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        BindSelectFriendComponent.Builder view(BindSelectFriendContract.View view);

        BindSelectFriendComponent.Builder appComponent(AppComponent appComponent);

        BindSelectFriendComponent build();
    }
}
