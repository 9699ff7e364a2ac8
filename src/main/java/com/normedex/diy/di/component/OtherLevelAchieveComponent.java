/*
 * Activity-scoped Dagger graph that injects OtherLevelAchieveActivity, combining
 * OtherLevelAchieveModule with the bindings AppComponent exposes. The screen's view is supplied
 * through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.OtherLevelAchieveModule;
import com.normedex.diy.mvp.contract.OtherLevelAchieveContract;
import com.normedex.diy.mvp.ui.activity.OtherLevelAchieveActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = OtherLevelAchieveModule.class, dependencies = AppComponent.class)
public interface OtherLevelAchieveComponent {
    void inject(OtherLevelAchieveActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        OtherLevelAchieveComponent.Builder view(OtherLevelAchieveContract.View view);

        OtherLevelAchieveComponent.Builder appComponent(AppComponent appComponent);

        OtherLevelAchieveComponent build();
    }
}
