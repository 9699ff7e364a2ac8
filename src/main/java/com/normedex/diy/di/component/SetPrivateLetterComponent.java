/*
 * Builds the graph that injects SetPrivateLetterActivity from SetPrivateLetterModule and
 * AppComponent's exposed bindings. The activity's contract view is supplied through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.SetPrivateLetterModule;
import com.normedex.diy.mvp.contract.SetPrivateLetterContract;
import com.normedex.diy.mvp.ui.activity.SetPrivateLetterActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SetPrivateLetterModule.class, dependencies = AppComponent.class)
public interface SetPrivateLetterComponent {
    void inject(SetPrivateLetterActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SetPrivateLetterComponent.Builder view(SetPrivateLetterContract.View view);

        SetPrivateLetterComponent.Builder appComponent(AppComponent appComponent);

        SetPrivateLetterComponent build();
    }
}
