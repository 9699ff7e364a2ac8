/*
 * Fragment-scoped Dagger graph that injects LevelsFragment from LevelsModule plus AppComponent's
 * exposed bindings, with the fragment's view handed in.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.LevelsModule;
import com.normedex.diy.mvp.contract.LevelsContract;
import com.normedex.diy.mvp.ui.fragment.LevelsFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = LevelsModule.class, dependencies = AppComponent.class)
public interface LevelsComponent {
    void inject(LevelsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LevelsComponent.Builder view(LevelsContract.View view);

        LevelsComponent.Builder appComponent(AppComponent appComponent);

        LevelsComponent build();
    }
}
