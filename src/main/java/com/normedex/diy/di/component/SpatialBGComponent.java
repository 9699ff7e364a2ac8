/*
 * Dagger component that builds an activity-scoped object graph from SpatialBGModule and the
 * bindings AppComponent exposes, then injects that graph into SpatialBGActivity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.SpatialBGModule;
import com.normedex.diy.mvp.contract.SpatialBGContract;
import com.normedex.diy.mvp.ui.activity.SpatialBGActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SpatialBGModule.class, dependencies = AppComponent.class)
public interface SpatialBGComponent {
    void inject(SpatialBGActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the contract View as an instance lets SpatialBGModule's providers take it as a
         * parameter, and Dagger's generated builder rejects a null here.
         */
        @BindsInstance
        SpatialBGComponent.Builder view(SpatialBGContract.View view);

        SpatialBGComponent.Builder appComponent(AppComponent appComponent);

        SpatialBGComponent build();
    }
}
