/*
 * Dagger component injecting HandShareActivity with HandShareModule bindings, AppComponent's
 * exported objects and a builder-bound contract view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HandShareModule;
import com.normedex.diy.mvp.contract.HandShareContract;
import com.normedex.diy.mvp.ui.activity.HandShareActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HandShareModule.class, dependencies = AppComponent.class)
public interface HandShareComponent {
    void inject(HandShareActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null view is rejected, since the parameter has no nullable annotation. Module methods
         * receive this instance as HandShareContract.View.
         */
        @BindsInstance
        HandShareComponent.Builder view(HandShareContract.View view);

        HandShareComponent.Builder appComponent(AppComponent appComponent);

        HandShareComponent build();
    }
}
