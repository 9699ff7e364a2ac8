/*
 * Dagger component, fragment-scoped, injecting AllTopicFragment from AllTopicModule and the
 * bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.AllTopicModule;
import com.normedex.diy.mvp.contract.AllTopicContract;
import com.normedex.diy.mvp.ui.fragment.AllTopicFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = AllTopicModule.class, dependencies = AppComponent.class)
public interface AllTopicComponent {
    void inject(AllTopicFragment fragment);

    /**
     * Both setters are required, and build() throws IllegalStateException if one was skipped; each
     * build() yields a separate component with its own scoped instances.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        AllTopicComponent.Builder view(AllTopicContract.View view);

        AllTopicComponent.Builder appComponent(AppComponent appComponent);

        AllTopicComponent build();
    }
}
