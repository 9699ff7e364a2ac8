/*
 * Dagger component, scoped per activity, that fills AccountActivity's injected fields from
 * AccountModule and the bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AccountModule;
import com.normedex.diy.mvp.contract.AccountContract;
import com.normedex.diy.mvp.ui.activity.AccountActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AccountModule.class, dependencies = AppComponent.class)
public interface AccountComponent {
    void inject(AccountActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here becomes injectable as AccountContract.View; build() throws if it or
         * appComponent was never set.
         */
        @BindsInstance
        AccountComponent.Builder view(AccountContract.View view);

        AccountComponent.Builder appComponent(AppComponent appComponent);

        AccountComponent build();
    }
}
