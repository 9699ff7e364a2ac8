/*
 * Dagger graph that fills NewsFansActivity's injected fields using NewsFansModule and what
 * AppComponent provides. The activity's view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.NewsFansModule;
import com.normedex.diy.mvp.contract.NewsFansContract;
import com.normedex.diy.mvp.ui.activity.NewsFansActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NewsFansModule.class, dependencies = AppComponent.class)
public interface NewsFansComponent {
    void inject(NewsFansActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NewsFansComponent.Builder view(NewsFansContract.View view);

        NewsFansComponent.Builder appComponent(AppComponent appComponent);

        NewsFansComponent build();
    }
}
