/*
 * Dagger component that injects CollectionActivity from CollectionModule and the bindings
 * AppComponent exposes, scoped to the activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CollectionModule;
import com.normedex.diy.mvp.contract.CollectionContract;
import com.normedex.diy.mvp.ui.activity.CollectionActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CollectionModule.class, dependencies = AppComponent.class)
public interface CollectionComponent {
    void inject(CollectionActivity activity);

    /**
     * view and appComponent are both required before build(), which throws IllegalStateException
     * if one is absent.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        CollectionComponent.Builder view(CollectionContract.View view);

        CollectionComponent.Builder appComponent(AppComponent appComponent);

        CollectionComponent build();
    }
}
