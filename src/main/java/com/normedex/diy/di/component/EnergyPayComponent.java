/*
 * Dagger component injecting EnergyPayActivity from EnergyPayModule, AppComponent's exported
 * objects and a builder-bound EnergyPayContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.EnergyPayModule;
import com.normedex.diy.mvp.contract.EnergyPayContract;
import com.normedex.diy.mvp.ui.activity.EnergyPayActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = EnergyPayModule.class, dependencies = AppComponent.class)
public interface EnergyPayComponent {
    void inject(EnergyPayActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        EnergyPayComponent.Builder view(EnergyPayContract.View view);

        EnergyPayComponent.Builder appComponent(AppComponent appComponent);

        EnergyPayComponent build();
    }
}
