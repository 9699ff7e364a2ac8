/*
 * Dagger component that injects CourseCommonProblemDetailActivity using
 * CourseCommonProblemDetailModule, the objects AppComponent exposes, and a view bound through the
 * builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CourseCommonProblemDetailModule;
import com.normedex.diy.mvp.contract.CourseCommonProblemDetailContract;
import com.normedex.diy.mvp.ui.activity.CourseCommonProblemDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CourseCommonProblemDetailModule.class, dependencies = AppComponent.class)
public interface CourseCommonProblemDetailComponent {
    void inject(CourseCommonProblemDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CourseCommonProblemDetailComponent.Builder view(CourseCommonProblemDetailContract.View view);

        /**
         * AppComponent is a dependency rather than a parent, so only objects it declares as
         * provision methods reach the module. Build throws IllegalStateException if this setter
         * was skipped.
         */
        CourseCommonProblemDetailComponent.Builder appComponent(AppComponent appComponent);

        CourseCommonProblemDetailComponent build();
    }
}
