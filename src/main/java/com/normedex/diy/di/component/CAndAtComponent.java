/*
 * Dagger component, fragment-scoped, that injects a CAndAtFragment from CAndAtModule and the
 * bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.CAndAtModule;
import com.normedex.diy.mvp.contract.CAndAtContract;
import com.normedex.diy.mvp.ui.fragment.CAndAtFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = CAndAtModule.class, dependencies = AppComponent.class)
public interface CAndAtComponent {
    /**
     * Only members declared on CAndAtFragment and its superclasses are filled, not extra ones on a
     * subclass passed in.
     */
    void inject(CAndAtFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CAndAtComponent.Builder view(CAndAtContract.View view);

        CAndAtComponent.Builder appComponent(AppComponent appComponent);

        CAndAtComponent build();
    }
}
