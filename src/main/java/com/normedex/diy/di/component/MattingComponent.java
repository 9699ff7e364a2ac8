/*
 * Builds the activity-scoped graph that fills MattingActivity's fields from MattingModule and
 * AppComponent. The screen's view enters through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.MattingModule;
import com.normedex.diy.mvp.contract.MattingContract;
import com.normedex.diy.mvp.ui.activity.MattingActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MattingModule.class, dependencies = AppComponent.class)
public interface MattingComponent {
    void inject(MattingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MattingComponent.Builder view(MattingContract.View view);

        MattingComponent.Builder appComponent(AppComponent appComponent);

        MattingComponent build();
    }
}
