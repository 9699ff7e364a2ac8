/*
 * Dagger component that injects GoldFlowingWaterActivity using GoldFlowingWaterModule,
 * AppComponent's provision methods and a contract view bound through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.GoldFlowingWaterModule;
import com.normedex.diy.mvp.contract.GoldFlowingWaterContract;
import com.normedex.diy.mvp.ui.activity.GoldFlowingWaterActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GoldFlowingWaterModule.class, dependencies = AppComponent.class)
public interface GoldFlowingWaterComponent {
    void inject(GoldFlowingWaterActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        GoldFlowingWaterComponent.Builder view(GoldFlowingWaterContract.View view);

        /**
         * AppComponent is taken as a component dependency, so its exported objects are read
         * through it rather than inherited, as they would be in a subcomponent.
         */
        GoldFlowingWaterComponent.Builder appComponent(AppComponent appComponent);

        GoldFlowingWaterComponent build();
    }
}
