/*
 * Activity-scoped component that injects StudyHomeActivity from StudyModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyModule;
import com.normedex.diy.mvp.contract.StudyHomeContract;
import com.normedex.diy.mvp.ui.study.StudyHomeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyModule.class, dependencies = AppComponent.class)
public interface StudyComponent {
    void inject(StudyHomeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound type is StudyHomeContract.View, so StudyModule's providers must request that
         * type rather than one named after this component.
         */
        @BindsInstance
        StudyComponent.Builder view(StudyHomeContract.View view);

        StudyComponent.Builder appComponent(AppComponent appComponent);

        StudyComponent build();
    }
}
