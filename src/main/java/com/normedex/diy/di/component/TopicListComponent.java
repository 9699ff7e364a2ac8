/*
 * Fragment-scoped component that injects TopicListFragment with bindings from TopicListModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.TopicListModule;
import com.normedex.diy.mvp.contract.TopicListContract;
import com.normedex.diy.mvp.ui.fragment.TopicListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TopicListModule.class, dependencies = AppComponent.class)
public interface TopicListComponent {
    void inject(TopicListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Makes TopicListContract.View injectable throughout the graph, so TopicListModule can
         * request it as a provider parameter.
         */
        @BindsInstance
        TopicListComponent.Builder view(TopicListContract.View view);

        TopicListComponent.Builder appComponent(AppComponent appComponent);

        TopicListComponent build();
    }
}
