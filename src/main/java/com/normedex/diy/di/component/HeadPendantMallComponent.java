/*
 * Dagger component for HeadPendantMallActivity, combining HeadPendantMallModule with AppComponent
 * and a contract view bound through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HeadPendantMallModule;
import com.normedex.diy.mvp.contract.HeadPendantMallContract;
import com.normedex.diy.mvp.ui.activity.HeadPendantMallActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HeadPendantMallModule.class, dependencies = AppComponent.class)
public interface HeadPendantMallComponent {
    /**
     * Injects only HeadPendantMallActivity's members. HeadPendantFragment is injected by its own
     * fragment-scoped component, not by this graph.
     */
    void inject(HeadPendantMallActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HeadPendantMallComponent.Builder view(HeadPendantMallContract.View view);

        HeadPendantMallComponent.Builder appComponent(AppComponent appComponent);

        HeadPendantMallComponent build();
    }
}
