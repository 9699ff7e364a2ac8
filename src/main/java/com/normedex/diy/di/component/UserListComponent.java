/*
 * Fragment-scoped Dagger component that injects UserListFragment with bindings from UserListModule
 * and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.UserListModule;
import com.normedex.diy.mvp.contract.UserListContract;
import com.normedex.diy.mvp.ui.fragment.UserListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = UserListModule.class, dependencies = AppComponent.class)
public interface UserListComponent {
    void inject(UserListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Module providers receive the UserListContract.View given here, and the generated builder
         * rejects a null argument.
         */
        @BindsInstance
        UserListComponent.Builder view(UserListContract.View view);

        UserListComponent.Builder appComponent(AppComponent appComponent);

        UserListComponent build();
    }
}
