/*
 * Dagger component for CourseCommonProblemActivity, built from CourseCommonProblemModule and
 * AppComponent, with the contract view supplied at build time rather than by a module.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CourseCommonProblemModule;
import com.normedex.diy.mvp.contract.CourseCommonProblemContract;
import com.normedex.diy.mvp.ui.activity.CourseCommonProblemActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CourseCommonProblemModule.class, dependencies = AppComponent.class)
public interface CourseCommonProblemComponent {
    void inject(CourseCommonProblemActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CourseCommonProblemComponent.Builder view(CourseCommonProblemContract.View view);

        CourseCommonProblemComponent.Builder appComponent(AppComponent appComponent);

        CourseCommonProblemComponent build();
    }
}
