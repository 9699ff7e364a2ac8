/*
 * Dagger component that provides UserHandActivity's dependencies from UserHandModule and
 * AppComponent under ActivityScope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserHandModule;
import com.normedex.diy.mvp.contract.UserHandContract;
import com.normedex.diy.mvp.ui.activity.UserHandActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserHandModule.class, dependencies = AppComponent.class)
public interface UserHandComponent {
    void inject(UserHandActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserHandComponent.Builder view(UserHandContract.View view);

        UserHandComponent.Builder appComponent(AppComponent appComponent);

        UserHandComponent build();
    }
}
