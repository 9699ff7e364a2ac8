/*
 * Dagger component, fragment-scoped, that injects ChangeFragment from ChangeModule plus
 * AppComponent's exposed bindings.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ChangeModule;
import com.normedex.diy.mvp.contract.ChangeContract;
import com.normedex.diy.mvp.ui.fragment.ChangeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ChangeModule.class, dependencies = AppComponent.class)
public interface ChangeComponent {
    /**
     * The fragment's injected fields stay unset until this runs, so it must be called before any
     * injected member is used.
     */
    void inject(ChangeFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChangeComponent.Builder view(ChangeContract.View view);

        ChangeComponent.Builder appComponent(AppComponent appComponent);

        ChangeComponent build();
    }
}
