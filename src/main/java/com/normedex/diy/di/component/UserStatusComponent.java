/*
 * Activity-scoped component that injects UserStatusActivity from UserStatusModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserStatusModule;
import com.normedex.diy.mvp.contract.UserStatusContract;
import com.normedex.diy.mvp.ui.activity.UserStatusActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserStatusModule.class, dependencies = AppComponent.class)
public interface UserStatusComponent {
    void inject(UserStatusActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Every provider that asks for UserStatusContract.View within this built component shares
         * the View given here.
         */
        @BindsInstance
        UserStatusComponent.Builder view(UserStatusContract.View view);

        UserStatusComponent.Builder appComponent(AppComponent appComponent);

        UserStatusComponent build();
    }
}
