/*
 * Dagger component for ExamineDetailsActivity that uses ExamineDetailsModule, AppComponent and a
 * view given to the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ExamineDetailsModule;
import com.normedex.diy.mvp.contract.ExamineDetailsContract;
import com.normedex.diy.mvp.ui.examine.ExamineDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ExamineDetailsModule.class, dependencies = AppComponent.class)
public interface ExamineDetailsComponent {
    void inject(ExamineDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ExamineDetailsComponent.Builder view(ExamineDetailsContract.View view);

        /**
         * Objects from AppComponent are visible only through its provision methods. Leaving this
         * unset makes build throw IllegalStateException.
         */
        ExamineDetailsComponent.Builder appComponent(AppComponent appComponent);

        ExamineDetailsComponent build();
    }
}
