/*
 * Assembles injection for MSquareActivity from MSquareModule and AppComponent's provision methods.
 * The activity's contract view is supplied through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.MSquareModule;
import com.normedex.diy.mvp.contract.MSquareContract;
import com.normedex.diy.mvp.ui.activity.MSquareActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MSquareModule.class, dependencies = AppComponent.class)
public interface MSquareComponent {
    void inject(MSquareActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MSquareComponent.Builder view(MSquareContract.View view);

        MSquareComponent.Builder appComponent(AppComponent appComponent);

        MSquareComponent build();
    }
}
