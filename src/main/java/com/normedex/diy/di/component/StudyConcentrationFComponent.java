/*
 * Dagger component that gives StudyConcentrationFActivity its dependencies from
 * StudyConcentrationFModule and AppComponent, under ActivityScope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyConcentrationFModule;
import com.normedex.diy.mvp.contract.StudyConcentrationFContract;
import com.normedex.diy.mvp.ui.study.StudyConcentrationFActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyConcentrationFModule.class, dependencies = AppComponent.class)
public interface StudyConcentrationFComponent {
    /**
     * Injection follows the declared parameter type, so a subclass passed here gets only the
     * members of StudyConcentrationFActivity and its supertypes injected.
     */
    void inject(StudyConcentrationFActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        StudyConcentrationFComponent.Builder view(StudyConcentrationFContract.View view);

        StudyConcentrationFComponent.Builder appComponent(AppComponent appComponent);

        StudyConcentrationFComponent build();
    }
}
