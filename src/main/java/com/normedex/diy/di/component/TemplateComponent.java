/*
 * Activity-scoped component that injects TemplateActivity using TemplateModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.TemplateModule;
import com.normedex.diy.mvp.contract.TemplateContract;
import com.normedex.diy.mvp.ui.activity.TemplateActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TemplateModule.class, dependencies = AppComponent.class)
public interface TemplateComponent {
    /**
     * Performs members injection on the activity, and the fields it fills stay unset until this
     * returns.
     */
    void inject(TemplateActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        TemplateComponent.Builder view(TemplateContract.View view);

        TemplateComponent.Builder appComponent(AppComponent appComponent);

        TemplateComponent build();
    }
}
