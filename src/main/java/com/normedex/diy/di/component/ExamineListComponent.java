/*
 * Fragment-scoped Dagger component for ExamineListFragment, built from ExamineListModule,
 * AppComponent and a bound ExamineListContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ExamineListModule;
import com.normedex.diy.mvp.contract.ExamineListContract;
import com.normedex.diy.mvp.ui.examine.ExamineListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ExamineListModule.class, dependencies = AppComponent.class)
public interface ExamineListComponent {
    void inject(ExamineListFragment fragment);

    /**
     * Dagger generates the implementation. Both setters return the builder, so they can be chained
     * in either order before build.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        ExamineListComponent.Builder view(ExamineListContract.View view);

        ExamineListComponent.Builder appComponent(AppComponent appComponent);

        ExamineListComponent build();
    }
}
