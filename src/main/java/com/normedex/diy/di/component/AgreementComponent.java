/*
 * Dagger component that injects AgreementActivity with AgreementModule and AppComponent's exposed
 * bindings under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AgreementModule;
import com.normedex.diy.mvp.contract.AgreementContract;
import com.normedex.diy.mvp.ui.activity.AgreementActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AgreementModule.class, dependencies = AppComponent.class)
public interface AgreementComponent {
    /**
     * Must be called with the activity after build(); its injected fields stay null until this
     * runs.
     */
    void inject(AgreementActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AgreementComponent.Builder view(AgreementContract.View view);

        AgreementComponent.Builder appComponent(AppComponent appComponent);

        AgreementComponent build();
    }
}
