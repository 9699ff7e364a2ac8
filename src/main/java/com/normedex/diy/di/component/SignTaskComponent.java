/*
 * Activity-scoped graph that fills SignTaskActivity's fields using SignTaskModule and
 * AppComponent's provision methods. The caller supplies the screen's view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.SignTaskModule;
import com.normedex.diy.mvp.contract.SignTaskContract;
import com.normedex.diy.mvp.ui.activity.SignTaskActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SignTaskModule.class, dependencies = AppComponent.class)
public interface SignTaskComponent {
    void inject(SignTaskActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SignTaskComponent.Builder view(SignTaskContract.View view);

        SignTaskComponent.Builder appComponent(AppComponent appComponent);

        SignTaskComponent build();
    }
}
