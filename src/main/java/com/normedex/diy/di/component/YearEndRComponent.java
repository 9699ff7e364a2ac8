/*
 * Builds the Dagger graph for YearEndRActivity: the builder takes the activity's view and
 * AppComponent, YearEndRModule supplies the model binding, and inject then fills the activity's
 * @Inject fields.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.YearEndRModule;
import com.normedex.diy.mvp.contract.YearEndRContract;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndRActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in ActivityScope are made once per built component, not shared across components.
 */
@ActivityScope
@Component(modules = YearEndRModule.class, dependencies = AppComponent.class)
public interface YearEndRComponent {
    void inject(YearEndRActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        YearEndRComponent.Builder view(YearEndRContract.View view);

        /**
         * Required: build throws IllegalStateException if this was never set.
         */
        YearEndRComponent.Builder appComponent(AppComponent appComponent);

        YearEndRComponent build();
    }
}
