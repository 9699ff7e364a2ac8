/*
 * Dagger component that injects JournalDetailActivity using JournalDetailModule, AppComponent and
 * a contract view given to the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.JournalDetailModule;
import com.normedex.diy.mvp.contract.JournalDetailContract;
import com.normedex.diy.mvp.ui.activity.JournalDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = JournalDetailModule.class, dependencies = AppComponent.class)
public interface JournalDetailComponent {
    void inject(JournalDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        JournalDetailComponent.Builder view(JournalDetailContract.View view);

        JournalDetailComponent.Builder appComponent(AppComponent appComponent);

        JournalDetailComponent build();
    }
}
