/*
 * Builds VipActivity's ActivityScope graph from VipModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.VipModule;
import com.normedex.diy.mvp.contract.VipContract;
import com.normedex.diy.mvp.ui.activity.VipActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = VipModule.class, dependencies = AppComponent.class)
public interface VipComponent {
    void inject(VipActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds VipContract.View for VipModule's providers, and the generated build() throws if
         * this or appComponent was not set.
         */
        @BindsInstance
        VipComponent.Builder view(VipContract.View view);

        VipComponent.Builder appComponent(AppComponent appComponent);

        VipComponent build();
    }
}
