/*
 * Dagger component that injects BrushActivity from BrushModule and AppComponent's exposed
 * bindings, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BrushModule;
import com.normedex.diy.mvp.contract.BrushContract;
import com.normedex.diy.mvp.ui.activity.BrushActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BrushModule.class, dependencies = AppComponent.class)
public interface BrushComponent {
    void inject(BrushActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The instance given here is bound as BrushContract.View; presenters must ask for that
         * interface, not the activity class.
         */
        @BindsInstance
        BrushComponent.Builder view(BrushContract.View view);

        BrushComponent.Builder appComponent(AppComponent appComponent);

        BrushComponent build();
    }
}
