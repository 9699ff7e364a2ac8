/*
 * Activity-scoped component for StudyRoomFActivity, backed by StudyRoomFModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyRoomFModule;
import com.normedex.diy.mvp.contract.StudyRoomContract2;
import com.normedex.diy.mvp.ui.study.StudyRoomFActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyRoomFModule.class, dependencies = AppComponent.class)
public interface StudyRoomFComponent {
    void inject(StudyRoomFActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds StudyRoomContract2.View, not StudyRoomContract.View, so StudyRoomFModule's
         * providers must request the Contract2 type.
         */
        @BindsInstance
        StudyRoomFComponent.Builder activity(StudyRoomContract2.View view);

        StudyRoomFComponent.Builder appComponent(AppComponent appComponent);

        StudyRoomFComponent build();
    }
}
