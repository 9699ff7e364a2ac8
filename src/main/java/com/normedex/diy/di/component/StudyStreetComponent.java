/*
 * Activity-scoped Dagger component that injects StudyStreetActivity with bindings from
 * StudyStreetModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyStreetModule;
import com.normedex.diy.mvp.contract.StudyStreetContract;
import com.normedex.diy.mvp.ui.study.StudyStreetActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyStreetModule.class, dependencies = AppComponent.class)
public interface StudyStreetComponent {
    void inject(StudyStreetActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        StudyStreetComponent.Builder view(StudyStreetContract.View view);

        /**
         * This setter is required: without an AppComponent the generated build() fails, because
         * the bindings AppComponent exposes can only be reached through it.
         */
        StudyStreetComponent.Builder appComponent(AppComponent appComponent);

        StudyStreetComponent build();
    }
}
