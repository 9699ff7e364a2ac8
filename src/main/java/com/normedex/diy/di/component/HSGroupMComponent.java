/*
 * Dagger component for HSGroupMActivity built from HSGroupMModule, AppComponent and a
 * builder-bound HSGroupMContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HSGroupMModule;
import com.normedex.diy.mvp.contract.HSGroupMContract;
import com.normedex.diy.mvp.ui.activity.HSGroupMActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HSGroupMModule.class, dependencies = AppComponent.class)
public interface HSGroupMComponent {
    void inject(HSGroupMActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        HSGroupMComponent.Builder view(HSGroupMContract.View view);

        HSGroupMComponent.Builder appComponent(AppComponent appComponent);

        HSGroupMComponent build();
    }
}
