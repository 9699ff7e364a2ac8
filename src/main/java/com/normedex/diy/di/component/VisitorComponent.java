/*
 * Activity-scoped Dagger component that injects VisitorActivity using VisitorModule and
 * AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.VisitorModule;
import com.normedex.diy.mvp.contract.VisitorContract;
import com.normedex.diy.mvp.ui.activity.VisitorActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = VisitorModule.class, dependencies = AppComponent.class)
public interface VisitorComponent {
    void inject(VisitorActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter is called activity but binds VisitorContract.View, and Dagger matches the
         * binding by that type, not by the method name.
         */
        @BindsInstance
        VisitorComponent.Builder activity(VisitorContract.View view);

        VisitorComponent.Builder appComponent(AppComponent appComponent);

        VisitorComponent build();
    }
}
