/*
 * Dagger component that injects BindRelationDetailActivity using BindRelationDetailModule plus
 * AppComponent's exposed bindings, scoped to the activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BindRelationDetailModule;
import com.normedex.diy.mvp.contract.BindRelationDetailContract;
import com.normedex.diy.mvp.ui.activity.BindRelationDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * BindRelationDetailModule's bindings marked with the same activity scope live once per built
 * component; bindings with any other scope make Dagger fail at compile time.
 */
@ActivityScope
@Component(modules = BindRelationDetailModule.class, dependencies = AppComponent.class)
public interface BindRelationDetailComponent {
    void inject(BindRelationDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        BindRelationDetailComponent.Builder view(BindRelationDetailContract.View view);

        BindRelationDetailComponent.Builder appComponent(AppComponent appComponent);

        BindRelationDetailComponent build();
    }
}
