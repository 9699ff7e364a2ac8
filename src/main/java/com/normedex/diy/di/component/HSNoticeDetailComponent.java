/*
 * Dagger component for HSNoticeDetailActivity combining HSNoticeDetailModule, the objects
 * AppComponent exposes and a view bound through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HSNoticeDetailModule;
import com.normedex.diy.mvp.contract.HSNoticeDetailContract;
import com.normedex.diy.mvp.ui.activity.HSNoticeDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HSNoticeDetailModule.class, dependencies = AppComponent.class)
public interface HSNoticeDetailComponent {
    void inject(HSNoticeDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HSNoticeDetailComponent.Builder view(HSNoticeDetailContract.View view);

        /**
         * Required before build; without it Dagger throws IllegalStateException. Only
         * AppComponent's declared provision methods reach this graph.
         */
        HSNoticeDetailComponent.Builder appComponent(AppComponent appComponent);

        HSNoticeDetailComponent build();
    }
}
