/*
 * Activity-scoped Dagger component that injects TopicActivity from TopicActivityModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.TopicActivityModule;
import com.normedex.diy.mvp.contract.TopicContract;
import com.normedex.diy.mvp.ui.activity.TopicActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TopicActivityModule.class, dependencies = AppComponent.class)
public interface TopicActivityComponent {
    void inject(TopicActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter named activity binds a TopicContract.View; lookups go by that type, and the
         * generated builder rejects null.
         */
        @BindsInstance
        TopicActivityComponent.Builder activity(TopicContract.View view);

        TopicActivityComponent.Builder appComponent(AppComponent appComponent);

        TopicActivityComponent build();
    }
}
