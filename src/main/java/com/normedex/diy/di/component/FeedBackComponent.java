/*
 * Dagger component for FeedBackActivity built from FeedBackModule, AppComponent and a
 * builder-bound FeedBackContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.FeedBackModule;
import com.normedex.diy.mvp.contract.FeedBackContract;
import com.normedex.diy.mvp.ui.activity.FeedBackActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = FeedBackModule.class, dependencies = AppComponent.class)
public interface FeedBackComponent {
    void inject(FeedBackActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        FeedBackComponent.Builder view(FeedBackContract.View view);

        FeedBackComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Returns the graph only once view and appComponent are both set; otherwise Dagger throws
         * IllegalStateException.
         */
        FeedBackComponent build();
    }
}
