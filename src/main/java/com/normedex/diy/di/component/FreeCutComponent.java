/*
 * Dagger component for FreeCutActivity, combining FreeCutModule, AppComponent and a
 * FreeCutContract.View from the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.FreeCutModule;
import com.normedex.diy.mvp.contract.FreeCutContract;
import com.normedex.diy.mvp.ui.photo.FreeCutActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = FreeCutModule.class, dependencies = AppComponent.class)
public interface FreeCutComponent {
    void inject(FreeCutActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        FreeCutComponent.Builder view(FreeCutContract.View view);

        FreeCutComponent.Builder appComponent(AppComponent appComponent);

        FreeCutComponent build();
    }
}
