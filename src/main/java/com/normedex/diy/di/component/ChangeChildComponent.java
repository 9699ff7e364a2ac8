/*
 * Dagger component, under fragment scope, that injects ChangeChildFragment from ChangeChildModule
 * and the bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ChangeChildModule;
import com.normedex.diy.mvp.contract.ChangeChildContract;
import com.normedex.diy.mvp.ui.fragment.ChangeChildFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ChangeChildModule.class, dependencies = AppComponent.class)
public interface ChangeChildComponent {
    void inject(ChangeChildFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the ChangeChildContract.View passed in; a null is rejected because the parameter
         * is not marked nullable.
         */
        @BindsInstance
        ChangeChildComponent.Builder view(ChangeChildContract.View view);

        ChangeChildComponent.Builder appComponent(AppComponent appComponent);

        ChangeChildComponent build();
    }
}
