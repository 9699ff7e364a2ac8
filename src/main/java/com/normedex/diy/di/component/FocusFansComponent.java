/*
 * Dagger component wiring FocusFansActivity with FocusFansModule bindings, objects exported by
 * AppComponent and a contract view bound at build time.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.FocusFansModule;
import com.normedex.diy.mvp.contract.FocusFansContract;
import com.normedex.diy.mvp.ui.activity.FocusFansActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = FocusFansModule.class, dependencies = AppComponent.class)
public interface FocusFansComponent {
    void inject(FocusFansActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the view an injectable FocusFansContract.View, so module methods can accept it as
         * a parameter instead of holding it themselves.
         */
        @BindsInstance
        FocusFansComponent.Builder view(FocusFansContract.View view);

        FocusFansComponent.Builder appComponent(AppComponent appComponent);

        FocusFansComponent build();
    }
}
