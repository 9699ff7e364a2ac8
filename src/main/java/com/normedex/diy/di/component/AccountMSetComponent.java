/*
 * Dagger component that injects an AccountMSetActivity using AccountMSetModule plus whatever
 * AppComponent exposes, with the activity scope shared by its scoped bindings.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AccountMSetModule;
import com.normedex.diy.mvp.contract.AccountMSetContract;
import com.normedex.diy.mvp.ui.activity.AccountMSetActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AccountMSetModule.class, dependencies = AppComponent.class)
public interface AccountMSetComponent {
    /**
     * Only fields declared on AccountMSetActivity and its superclasses are injected, not those of
     * a subclass passed in.
     */
    void inject(AccountMSetActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AccountMSetComponent.Builder view(AccountMSetContract.View view);

        AccountMSetComponent.Builder appComponent(AppComponent appComponent);

        AccountMSetComponent build();
    }
}
