/*
 * Activity-scoped component that wires UserCourseActivity from UserCourseModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.UserCourseModule;
import com.normedex.diy.mvp.contract.UserCourseContract;
import com.normedex.diy.mvp.ui.activity.UserCourseActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserCourseModule.class, dependencies = AppComponent.class)
public interface UserCourseComponent {
    void inject(UserCourseActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserCourseComponent.Builder view(UserCourseContract.View view);

        /**
         * Only what AppComponent exposes through its provision methods can be reached from this
         * graph, and build() fails if this call is skipped.
         */
        UserCourseComponent.Builder appComponent(AppComponent appComponent);

        UserCourseComponent build();
    }
}
