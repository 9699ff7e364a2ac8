/*
 * Dagger component for HSNoticeAddActivity that draws on HSNoticeAddModule, AppComponent and a
 * contract view bound on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HSNoticeAddModule;
import com.normedex.diy.mvp.contract.HSNoticeAddContract;
import com.normedex.diy.mvp.ui.activity.HSNoticeAddActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HSNoticeAddModule.class, dependencies = AppComponent.class)
public interface HSNoticeAddComponent {
    void inject(HSNoticeAddActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HSNoticeAddComponent.Builder view(HSNoticeAddContract.View view);

        HSNoticeAddComponent.Builder appComponent(AppComponent appComponent);

        HSNoticeAddComponent build();
    }
}
