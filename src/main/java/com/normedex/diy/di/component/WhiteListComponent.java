/*
 * Activity-scoped component that gives WhiteListActivity its dependencies from WhiteListModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.WhiteListModule;
import com.normedex.diy.mvp.contract.WhiteListContract;
import com.normedex.diy.mvp.ui.study.WhiteListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = WhiteListModule.class, dependencies = AppComponent.class)
public interface WhiteListComponent {
    /**
     * Performs members injection on WhiteListActivity, and the builder must have both the View and
     * AppComponent before a component exists to call this on.
     */
    void inject(WhiteListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WhiteListComponent.Builder view(WhiteListContract.View view);

        WhiteListComponent.Builder appComponent(AppComponent appComponent);

        WhiteListComponent build();
    }
}
