/*
 * Builds the Dagger graph for WorldTopicFragment: the builder takes the fragment's view and
 * AppComponent, WorldTopicModule supplies the model binding, and inject then fills the fragment's
 * @Inject fields.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.WorldTopicModule;
import com.normedex.diy.mvp.contract.WorldTopicContract;
import com.normedex.diy.mvp.ui.fragment.WorldTopicFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in FragmentScope are made once per built component, not shared across fragments.
 */
@FragmentScope
@Component(modules = WorldTopicModule.class, dependencies = AppComponent.class)
public interface WorldTopicComponent {
    void inject(WorldTopicFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WorldTopicComponent.Builder view(WorldTopicContract.View view);

        /**
         * Required: build throws IllegalStateException if this was never set.
         */
        WorldTopicComponent.Builder appComponent(AppComponent appComponent);

        WorldTopicComponent build();
    }
}
