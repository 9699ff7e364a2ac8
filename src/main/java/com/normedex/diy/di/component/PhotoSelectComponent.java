/*
 * Injects PhotoSelectActivity using PhotoSelectModule together with AppComponent's provisions. The
 * screen's contract view is supplied through the builder before build().
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PhotoSelectModule;
import com.normedex.diy.mvp.contract.PhotoSelectContract;
import com.normedex.diy.mvp.ui.photo.PhotoSelectActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PhotoSelectModule.class, dependencies = AppComponent.class)
public interface PhotoSelectComponent {
    void inject(PhotoSelectActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PhotoSelectComponent.Builder view(PhotoSelectContract.View view);

        PhotoSelectComponent.Builder appComponent(AppComponent appComponent);

        PhotoSelectComponent build();
    }
}
