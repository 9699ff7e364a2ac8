/*
 * Builds the Dagger graph for YearEndListActivity: the builder takes the activity's view and
 * AppComponent, YearEndListModule supplies the model binding, and inject then fills the activity's
 * @Inject fields.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.YearEndListModule;
import com.normedex.diy.mvp.contract.YearEndListContract;
import com.normedex.diy.mvp.ui.YearEndReview.YearEndListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in ActivityScope are made once per built component, so each component gets its own set.
 */
@ActivityScope
@Component(modules = YearEndListModule.class, dependencies = AppComponent.class)
public interface YearEndListComponent {
    void inject(YearEndListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        YearEndListComponent.Builder view(YearEndListContract.View view);

        /**
         * Required: build throws IllegalStateException if this was never set.
         */
        YearEndListComponent.Builder appComponent(AppComponent appComponent);

        YearEndListComponent build();
    }
}
