/*
 * Creates the ActivityScope graph for TakePictureActivity from TakePictureModule and AppComponent.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.TakePictureModule;
import com.normedex.diy.mvp.contract.TakePictureContract;
import com.normedex.diy.mvp.ui.photo.TakePictureActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = TakePictureModule.class, dependencies = AppComponent.class)
public interface TakePictureComponent {
    void inject(TakePictureActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Module providers receive the TakePictureContract.View supplied here, and build() throws
         * IllegalStateException until it is set.
         */
        @BindsInstance
        TakePictureComponent.Builder view(TakePictureContract.View view);

        TakePictureComponent.Builder appComponent(AppComponent appComponent);

        TakePictureComponent build();
    }
}
