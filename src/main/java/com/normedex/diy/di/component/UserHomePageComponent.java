/*
 * Builds the ActivityScope graph for UserHomePageActivity from UserHomePageModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserHomePageModule;
import com.normedex.diy.mvp.contract.UserHomePageContract;
import com.normedex.diy.mvp.ui.activity.UserHomePageActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserHomePageModule.class, dependencies = AppComponent.class)
public interface UserHomePageComponent {
    void inject(UserHomePageActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Provides UserHomePageContract.View to the graph, and each build() yields a separate
         * graph with its own scoped instances.
         */
        @BindsInstance
        UserHomePageComponent.Builder view(UserHomePageContract.View view);

        UserHomePageComponent.Builder appComponent(AppComponent appComponent);

        UserHomePageComponent build();
    }
}
