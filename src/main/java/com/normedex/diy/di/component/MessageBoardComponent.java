/*
 * Injects MessageBoardActivity from MessageBoardModule and AppComponent's bindings. The contract
 * view is supplied through the builder setter named activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.MessageBoardModule;
import com.normedex.diy.mvp.contract.MessageBoardContract;
import com.normedex.diy.mvp.ui.homein.MessageBoardActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MessageBoardModule.class, dependencies = AppComponent.class)
public interface MessageBoardComponent {
    void inject(MessageBoardActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MessageBoardComponent.Builder activity(MessageBoardContract.View view);

        MessageBoardComponent.Builder appComponent(AppComponent appComponent);

        MessageBoardComponent build();
    }
}
