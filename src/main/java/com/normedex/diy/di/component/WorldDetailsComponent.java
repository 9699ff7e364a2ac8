/*
 * Builds the Dagger graph for WorldDetailsActivity: the builder takes the activity's view and the
 * app-wide AppComponent, WorldDetailsModule supplies the model binding, and inject fills the
 * activity's @Inject fields.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.WorldDetailsModule;
import com.normedex.diy.mvp.contract.WorldDetailsContract;
import com.normedex.diy.mvp.ui.activity.WorldDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in ActivityScope are made once per built component, so each new component gets a fresh
 * set.
 */
@ActivityScope
@Component(modules = WorldDetailsModule.class, dependencies = AppComponent.class)
public interface WorldDetailsComponent {
    void inject(WorldDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WorldDetailsComponent.Builder view(WorldDetailsContract.View view);

        /**
         * Required: Dagger's generated build throws IllegalStateException if this was never set.
         */
        WorldDetailsComponent.Builder appComponent(AppComponent appComponent);

        WorldDetailsComponent build();
    }
}
