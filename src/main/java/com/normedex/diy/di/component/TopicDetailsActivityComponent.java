/*
 * Supplies TopicDetailsActivity with its dependencies, built from TopicDetailsActivityModule and
 * AppComponent in an ActivityScope graph.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.TopicDetailsActivityModule;
import com.normedex.diy.mvp.contract.TopicDetailsContract;
import com.normedex.diy.mvp.ui.activity.TopicDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TopicDetailsActivityModule.class, dependencies = AppComponent.class)
public interface TopicDetailsActivityComponent {
    void inject(TopicDetailsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Although named activity, this binds TopicDetailsContract.View, and both it and
         * appComponent must be set before build() succeeds.
         */
        @BindsInstance
        TopicDetailsActivityComponent.Builder activity(TopicDetailsContract.View view);

        TopicDetailsActivityComponent.Builder appComponent(AppComponent appComponent);

        TopicDetailsActivityComponent build();
    }
}
