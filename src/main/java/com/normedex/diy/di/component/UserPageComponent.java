/*
 * Fragment-scoped graph for UserPageFragment that combines UserPageModule with AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.UserPageModule;
import com.normedex.diy.mvp.contract.UserPageContract;
import com.normedex.diy.mvp.ui.fragment.UserPageFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = UserPageModule.class, dependencies = AppComponent.class)
public interface UserPageComponent {
    void inject(UserPageFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserPageComponent.Builder view(UserPageContract.View view);

        UserPageComponent.Builder appComponent(AppComponent appComponent);

        UserPageComponent build();
    }
}
