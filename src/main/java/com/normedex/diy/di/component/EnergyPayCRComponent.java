/*
 * Dagger component for EnergyPayCRActivity, combining EnergyPayCRModule with AppComponent and a
 * view bound on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.EnergyPayCRModule;
import com.normedex.diy.mvp.contract.EnergyPayCRContract;
import com.normedex.diy.mvp.ui.activity.EnergyPayCRActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = EnergyPayCRModule.class, dependencies = AppComponent.class)
public interface EnergyPayCRComponent {
    void inject(EnergyPayCRActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * This setter is named activity rather than view, yet it still binds an
         * EnergyPayCRContract.View. Callers must use this name, and a null argument is rejected.
         */
        @BindsInstance
        EnergyPayCRComponent.Builder activity(EnergyPayCRContract.View view);

        EnergyPayCRComponent.Builder appComponent(AppComponent appComponent);

        EnergyPayCRComponent build();
    }
}
