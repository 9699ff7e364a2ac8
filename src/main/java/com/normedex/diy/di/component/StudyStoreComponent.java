/*
 * Wires StudyStoreActivity's dependencies from StudyStoreModule and AppComponent inside an
 * ActivityScope graph.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StudyStoreModule;
import com.normedex.diy.mvp.contract.StudyStoreContract;
import com.normedex.diy.mvp.ui.study.StudyStoreActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StudyStoreModule.class, dependencies = AppComponent.class)
public interface StudyStoreComponent {
    void inject(StudyStoreActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the View available to StudyStoreModule's providers as an injectable parameter, and
         * passing null makes the generated builder throw.
         */
        @BindsInstance
        StudyStoreComponent.Builder view(StudyStoreContract.View view);

        StudyStoreComponent.Builder appComponent(AppComponent appComponent);

        StudyStoreComponent build();
    }
}
