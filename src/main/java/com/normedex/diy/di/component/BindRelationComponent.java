/*
 * Dagger component that injects BindRelationActivity from BindRelationModule and the bindings
 * AppComponent exposes, with activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BindRelationModule;
import com.normedex.diy.mvp.contract.BindRelationContract;
import com.normedex.diy.mvp.ui.activity.BindRelationActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BindRelationModule.class, dependencies = AppComponent.class)
public interface BindRelationComponent {
    void inject(BindRelationActivity activity);

    /**
     * view and appComponent may be set in either order, but both before build(), which throws
     * IllegalStateException otherwise.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        BindRelationComponent.Builder view(BindRelationContract.View view);

        BindRelationComponent.Builder appComponent(AppComponent appComponent);

        BindRelationComponent build();
    }
}
