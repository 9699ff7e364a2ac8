/*
 * Dagger component that injects ChangeAvatarCorrelationActivity from ChangeAvatarModule and
 * AppComponent's exposed bindings, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ChangeAvatarModule;
import com.normedex.diy.mvp.contract.ChangeAvatarCorrelationContract;
import com.normedex.diy.mvp.ui.activity.ChangeAvatarCorrelationActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChangeAvatarModule.class, dependencies = AppComponent.class)
public interface ChangeAvatarComponent {
    void inject(ChangeAvatarCorrelationActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Although the component is ChangeAvatar, the view bound here is a
         * ChangeAvatarCorrelationContract.View, and that is the type presenters must request.
         */
        @BindsInstance
        ChangeAvatarComponent.Builder view(ChangeAvatarCorrelationContract.View view);

        ChangeAvatarComponent.Builder appComponent(AppComponent appComponent);

        ChangeAvatarComponent build();
    }
}
