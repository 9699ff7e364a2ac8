/*
 * Activity-scoped component that gives UserHomeActivity its dependencies from UserHomeModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserHomeModule;
import com.normedex.diy.mvp.contract.HomeViewContract;
import com.normedex.diy.mvp.ui.activity.UserHomeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserHomeModule.class, dependencies = AppComponent.class)
public interface UserHomeComponent {
    void inject(UserHomeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter is named activity but binds HomeViewContract.View, whose name differs from
         * the component's, so providers must request that exact type.
         */
        @BindsInstance
        UserHomeComponent.Builder activity(HomeViewContract.View view);

        UserHomeComponent.Builder appComponent(AppComponent appComponent);

        UserHomeComponent build();
    }
}
