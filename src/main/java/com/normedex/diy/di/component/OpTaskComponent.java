/*
 * Builds the injection graph for OpTaskActivity by combining OpTaskModule with AppComponent's
 * provision methods. The screen's contract view is passed in by the caller.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.OpTaskModule;
import com.normedex.diy.mvp.contract.OpTaskContract;
import com.normedex.diy.mvp.ui.operation.OpTaskActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OpTaskModule.class, dependencies = AppComponent.class)
public interface OpTaskComponent {
    void inject(OpTaskActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OpTaskComponent.Builder view(OpTaskContract.View view);

        OpTaskComponent.Builder appComponent(AppComponent appComponent);

        OpTaskComponent build();
    }
}
