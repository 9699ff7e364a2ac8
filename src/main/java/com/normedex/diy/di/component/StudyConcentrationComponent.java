/*
 * Builds the graph for StudyConcentrationActivity from StudyConcentrationModule and AppComponent,
 * scoped to the activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyConcentrationModule;
import com.normedex.diy.mvp.contract.StudyConcentrationContract;
import com.normedex.diy.mvp.ui.study.StudyConcentrationActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyConcentrationModule.class, dependencies = AppComponent.class)
public interface StudyConcentrationComponent {
    void inject(StudyConcentrationActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter is named activity, yet it binds a StudyConcentrationContract.View; Dagger
         * keys the binding by that type, so the method name has no effect on lookup.
         */
        @BindsInstance
        StudyConcentrationComponent.Builder activity(StudyConcentrationContract.View view);

        StudyConcentrationComponent.Builder appComponent(AppComponent appComponent);

        StudyConcentrationComponent build();
    }
}
