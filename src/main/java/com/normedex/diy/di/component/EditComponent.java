/*
 * Dagger component for EditActivity, drawing on EditModule, AppComponent and a view bound through
 * its builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.EditModule;
import com.normedex.diy.mvp.contract.EditContract;
import com.normedex.diy.mvp.ui.activity.EditActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = EditModule.class, dependencies = AppComponent.class)
public interface EditComponent {
    void inject(EditActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        EditComponent.Builder view(EditContract.View view);

        EditComponent.Builder appComponent(AppComponent appComponent);

        EditComponent build();
    }
}
