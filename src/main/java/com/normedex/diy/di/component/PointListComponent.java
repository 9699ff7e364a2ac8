/*
 * Activity-scoped Dagger graph for PointListActivity that combines PointListModule with
 * AppComponent's exposed bindings. The activity's view is passed into the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PointListModule;
import com.normedex.diy.mvp.contract.PointListContract;
import com.normedex.diy.mvp.ui.study.PointListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PointListModule.class, dependencies = AppComponent.class)
public interface PointListComponent {
    void inject(PointListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PointListComponent.Builder view(PointListContract.View view);

        PointListComponent.Builder appComponent(AppComponent appComponent);

        PointListComponent build();
    }
}
