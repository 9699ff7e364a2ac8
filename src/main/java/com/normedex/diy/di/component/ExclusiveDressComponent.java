/*
 * Dagger component for ExclusiveDressActivity, joining ExclusiveDressModule with AppComponent and
 * a view supplied through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ExclusiveDressModule;
import com.normedex.diy.mvp.contract.ExclusiveDressContract;
import com.normedex.diy.mvp.ui.activity.ExclusiveDressActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ExclusiveDressModule.class, dependencies = AppComponent.class)
public interface ExclusiveDressComponent {
    void inject(ExclusiveDressActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ExclusiveDressComponent.Builder view(ExclusiveDressContract.View view);

        ExclusiveDressComponent.Builder appComponent(AppComponent appComponent);

        ExclusiveDressComponent build();
    }
}
