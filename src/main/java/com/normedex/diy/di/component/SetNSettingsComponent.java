/*
 * Activity-scoped Dagger graph for SetNSettingsActivity, combining SetNSettingsModule with the
 * provision methods of AppComponent. The screen's contract view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.SetNSettingsModule;
import com.normedex.diy.mvp.contract.SetNSettingsContract;
import com.normedex.diy.mvp.ui.activity.SetNSettingsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SetNSettingsModule.class, dependencies = AppComponent.class)
public interface SetNSettingsComponent {
    void inject(SetNSettingsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SetNSettingsComponent.Builder view(SetNSettingsContract.View view);

        SetNSettingsComponent.Builder appComponent(AppComponent appComponent);

        SetNSettingsComponent build();
    }
}
