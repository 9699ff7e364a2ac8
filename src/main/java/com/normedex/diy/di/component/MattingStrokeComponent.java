/*
 * Activity-scoped Dagger graph injecting MattingStrokeActivity. It combines MattingStrokeModule
 * with AppComponent's provision methods and takes the screen's view through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.MattingStrokeModule;
import com.normedex.diy.mvp.contract.MattingStrokeContract;
import com.normedex.diy.mvp.ui.photo.MattingStrokeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MattingStrokeModule.class, dependencies = AppComponent.class)
public interface MattingStrokeComponent {
    void inject(MattingStrokeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MattingStrokeComponent.Builder view(MattingStrokeContract.View view);

        MattingStrokeComponent.Builder appComponent(AppComponent appComponent);

        MattingStrokeComponent build();
    }
}
