/*
 * Dagger component injecting InteractActivity from InteractModule, AppComponent and a contract
 * view set on the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.InteractModule;
import com.normedex.diy.mvp.contract.InteractContract;
import com.normedex.diy.mvp.ui.homein.InteractActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = InteractModule.class, dependencies = AppComponent.class)
public interface InteractComponent {
    void inject(InteractActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * This setter is named activity but binds an InteractContract.View. Callers must use this
         * name, not view, and cannot pass null.
         */
        @BindsInstance
        InteractComponent.Builder activity(InteractContract.View view);

        InteractComponent.Builder appComponent(AppComponent appComponent);

        InteractComponent build();
    }
}
