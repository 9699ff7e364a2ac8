/*
 * Activity-scoped graph for UserHandDetailsActivity, built from UserHandDetailsModule together
 * with AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserHandDetailsModule;
import com.normedex.diy.mvp.contract.UserHandDetailsContract;
import com.normedex.diy.mvp.ui.activity.UserHandDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserHandDetailsModule.class, dependencies = AppComponent.class)
public interface UserHandDetailsComponent {
    void inject(UserHandDetailsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The UserHandDetailsContract.View supplied here becomes an instance binding, and
         * ActivityScope bindings are reused only within the same built component.
         */
        @BindsInstance
        UserHandDetailsComponent.Builder view(UserHandDetailsContract.View view);

        UserHandDetailsComponent.Builder appComponent(AppComponent appComponent);

        UserHandDetailsComponent build();
    }
}
