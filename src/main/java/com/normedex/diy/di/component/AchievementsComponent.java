/*
 * Dagger component, under fragment scope, that injects an AchievementsFragment from
 * AchievementsModule and AppComponent's exposed bindings.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.AchievementsModule;
import com.normedex.diy.mvp.contract.AchievementsContract;
import com.normedex.diy.mvp.ui.fragment.AchievementsFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Bindings in AchievementsModule marked with this same scope are created once per built component,
 * so each new component gives fresh ones.
 */
@FragmentScope
@Component(modules = AchievementsModule.class, dependencies = AppComponent.class)
public interface AchievementsComponent {
    void inject(AchievementsFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AchievementsComponent.Builder view(AchievementsContract.View view);

        AchievementsComponent.Builder appComponent(AppComponent appComponent);

        AchievementsComponent build();
    }
}
