/*
 * Fragment-scoped component, built from ThemeModule and AppComponent, that can inject either
 * ThemeFragment or ThemeActivity; both targets draw on one graph with the same ThemeContract.View
 * binding.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ThemeModule;
import com.normedex.diy.mvp.contract.ThemeContract;
import com.normedex.diy.mvp.ui.activity.ThemeActivity;
import com.normedex.diy.mvp.ui.fragment.ThemeFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ThemeModule.class, dependencies = AppComponent.class)
public interface ThemeComponent {
    void inject(ThemeFragment fragment);

    /**
     * The second injection target uses the scope, modules and bound View of whichever built
     * instance it is called on.
     */
    void inject(ThemeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ThemeComponent.Builder view(ThemeContract.View view);

        ThemeComponent.Builder appComponent(AppComponent appComponent);

        ThemeComponent build();
    }
}
