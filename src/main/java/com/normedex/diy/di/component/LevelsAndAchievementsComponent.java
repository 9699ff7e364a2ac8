/*
 * Supplies LevelsAndAchievementsActivity's injected members by combining
 * LevelsAndAchievementsModule with what AppComponent exposes. The activity's contract view enters
 * the graph through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.LevelsAndAchievementsModule;
import com.normedex.diy.mvp.contract.LevelsAndAchievementsContract;
import com.normedex.diy.mvp.ui.activity.LevelsAndAchievementsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LevelsAndAchievementsModule.class, dependencies = AppComponent.class)
public interface LevelsAndAchievementsComponent {
    void inject(LevelsAndAchievementsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LevelsAndAchievementsComponent.Builder view(LevelsAndAchievementsContract.View view);

        LevelsAndAchievementsComponent.Builder appComponent(AppComponent appComponent);

        LevelsAndAchievementsComponent build();
    }
}
