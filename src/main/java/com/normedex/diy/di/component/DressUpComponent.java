/*
 * Dagger component that injects DressUpActivity from DressUpModule, AppComponent and the contract
 * view handed to the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.DressUpModule;
import com.normedex.diy.mvp.contract.DressUpContract;
import com.normedex.diy.mvp.ui.activity.DressUpActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = DressUpModule.class, dependencies = AppComponent.class)
public interface DressUpComponent {
    void inject(DressUpActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        DressUpComponent.Builder view(DressUpContract.View view);

        DressUpComponent.Builder appComponent(AppComponent appComponent);

        DressUpComponent build();
    }
}
