/*
 * Dagger component for ExamineActivity, merging ExamineModule with AppComponent and a contract
 * view bound before build.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ExamineModule;
import com.normedex.diy.mvp.contract.ExamineContract;
import com.normedex.diy.mvp.ui.examine.ExamineActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ExamineModule.class, dependencies = AppComponent.class)
public interface ExamineComponent {
    void inject(ExamineActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ExamineComponent.Builder view(ExamineContract.View view);

        ExamineComponent.Builder appComponent(AppComponent appComponent);

        ExamineComponent build();
    }
}
