/*
 * Dagger component for HSNoticeActivity, merging HSNoticeModule with AppComponent and a
 * builder-bound HSNoticeContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HSNoticeModule;
import com.normedex.diy.mvp.contract.HSNoticeContract;
import com.normedex.diy.mvp.ui.activity.HSNoticeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HSNoticeModule.class, dependencies = AppComponent.class)
public interface HSNoticeComponent {
    void inject(HSNoticeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HSNoticeComponent.Builder view(HSNoticeContract.View view);

        HSNoticeComponent.Builder appComponent(AppComponent appComponent);

        HSNoticeComponent build();
    }
}
