/*
 * Dagger component for HandShareListActivity, merging HandShareListModule with AppComponent and a
 * view supplied before build.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HandShareListModule;
import com.normedex.diy.mvp.contract.HandShareListContract;
import com.normedex.diy.mvp.ui.activity.HandShareListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HandShareListModule.class, dependencies = AppComponent.class)
public interface HandShareListComponent {
    void inject(HandShareListActivity activity);

    /**
     * The setters return the builder for chaining. Build then creates the graph, and throws
     * IllegalStateException if either setter was skipped.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        HandShareListComponent.Builder view(HandShareListContract.View view);

        HandShareListComponent.Builder appComponent(AppComponent appComponent);

        HandShareListComponent build();
    }
}
