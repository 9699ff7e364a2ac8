/*
 * Supplies UserPageHandActivity with dependencies from UserPageHandModule and AppComponent inside
 * an ActivityScope graph.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserPageHandModule;
import com.normedex.diy.mvp.contract.UserPageHandContract;
import com.normedex.diy.mvp.ui.activity.UserPageHandActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserPageHandModule.class, dependencies = AppComponent.class)
public interface UserPageHandComponent {
    void inject(UserPageHandActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds UserPageHandContract.View as an instance so providers in UserPageHandModule can
         * take it as a parameter, and it must be set before build().
         */
        @BindsInstance
        UserPageHandComponent.Builder view(UserPageHandContract.View view);

        UserPageHandComponent.Builder appComponent(AppComponent appComponent);

        UserPageHandComponent build();
    }
}
