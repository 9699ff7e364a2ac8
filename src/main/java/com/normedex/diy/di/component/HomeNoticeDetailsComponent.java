/*
 * Dagger component for HomeNoticeDetailsActivity, joining HomeNoticeDetailsModule with
 * AppComponent and a view bound before build.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HomeNoticeDetailsModule;
import com.normedex.diy.mvp.contract.HomeNoticeDetailsContract;
import com.normedex.diy.mvp.ui.activity.HomeNoticeDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HomeNoticeDetailsModule.class, dependencies = AppComponent.class)
public interface HomeNoticeDetailsComponent {
    void inject(HomeNoticeDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HomeNoticeDetailsComponent.Builder view(HomeNoticeDetailsContract.View view);

        /**
         * Only objects AppComponent declares as provision methods are visible here. Build throws
         * IllegalStateException if this is not set.
         */
        HomeNoticeDetailsComponent.Builder appComponent(AppComponent appComponent);

        HomeNoticeDetailsComponent build();
    }
}
