/*
 * Dagger component for HandActivity, built from HandModule, AppComponent and a HandContract.View
 * bound on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HandModule;
import com.normedex.diy.mvp.contract.HandContract;
import com.normedex.diy.mvp.ui.activity.HandActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HandModule.class, dependencies = AppComponent.class)
public interface HandComponent {
    void inject(HandActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HandComponent.Builder view(HandContract.View view);

        HandComponent.Builder appComponent(AppComponent appComponent);

        HandComponent build();
    }
}
