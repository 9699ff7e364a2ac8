/*
 * Activity-scoped graph that fills PreViewActivity's injected fields using PreViewModule and
 * AppComponent. The caller supplies the view through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PreViewModule;
import com.normedex.diy.mvp.contract.PreViewContract;
import com.normedex.diy.mvp.ui.activity.PreViewActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PreViewModule.class, dependencies = AppComponent.class)
public interface PreViewComponent {
    void inject(PreViewActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PreViewComponent.Builder view(PreViewContract.View view);

        PreViewComponent.Builder appComponent(AppComponent appComponent);

        PreViewComponent build();
    }
}
