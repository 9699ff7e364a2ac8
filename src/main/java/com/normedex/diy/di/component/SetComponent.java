/*
 * Injects SetActivity from SetModule plus AppComponent's bindings. The activity's contract view is
 * handed in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.SetModule;
import com.normedex.diy.mvp.contract.SetContract;
import com.normedex.diy.mvp.ui.activity.SetActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SetModule.class, dependencies = AppComponent.class)
public interface SetComponent {
    void inject(SetActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SetComponent.Builder view(SetContract.View view);

        SetComponent.Builder appComponent(AppComponent appComponent);

        SetComponent build();
    }
}
