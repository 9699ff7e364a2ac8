/*
 * Activity-scoped graph for StudyReloadActivity that draws on StudyReloadModule and the app-wide
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyReloadModule;
import com.normedex.diy.mvp.contract.StudyReloadContract;
import com.normedex.diy.mvp.ui.study.StudyReloadActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyReloadModule.class, dependencies = AppComponent.class)
public interface StudyReloadComponent {
    void inject(StudyReloadActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Each build() call creates a fresh graph, so ActivityScope bindings are shared only
         * within one component instance and the View bound to it.
         */
        @BindsInstance
        StudyReloadComponent.Builder view(StudyReloadContract.View view);

        StudyReloadComponent.Builder appComponent(AppComponent appComponent);

        StudyReloadComponent build();
    }
}
