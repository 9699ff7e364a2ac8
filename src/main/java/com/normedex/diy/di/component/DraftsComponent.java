/*
 * Dagger component for DraftsActivity, combining DraftsModule with AppComponent and a
 * builder-bound DraftsContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.DraftsModule;
import com.normedex.diy.mvp.contract.DraftsContract;
import com.normedex.diy.mvp.ui.activity.DraftsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = DraftsModule.class, dependencies = AppComponent.class)
public interface DraftsComponent {
    void inject(DraftsActivity activity);

    /**
     * Dagger generates the builder; the view and appComponent setters return it, so both can be
     * chained before build creates the graph.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        DraftsComponent.Builder view(DraftsContract.View view);

        DraftsComponent.Builder appComponent(AppComponent appComponent);

        DraftsComponent build();
    }
}
