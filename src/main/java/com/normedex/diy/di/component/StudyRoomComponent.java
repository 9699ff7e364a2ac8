/*
 * Builds StudyRoomActivity's object graph from StudyRoomModule and AppComponent with
 * ActivityScope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyRoomModule;
import com.normedex.diy.mvp.contract.StudyRoomContract;
import com.normedex.diy.mvp.ui.study.StudyRoomActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyRoomModule.class, dependencies = AppComponent.class)
public interface StudyRoomComponent {
    void inject(StudyRoomActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter is named activity rather than view, but it binds StudyRoomContract.View, and
         * providers see it under that type.
         */
        @BindsInstance
        StudyRoomComponent.Builder activity(StudyRoomContract.View view);

        StudyRoomComponent.Builder appComponent(AppComponent appComponent);

        StudyRoomComponent build();
    }
}
