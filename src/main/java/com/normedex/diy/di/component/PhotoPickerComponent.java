/*
 * Activity-scoped graph that fills PhotoPickerActivity's fields from PhotoPickerModule and the
 * objects AppComponent exposes. The caller provides the view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PhotoPickerModule;
import com.normedex.diy.mvp.contract.PhotoPickerContract;
import com.normedex.diy.mvp.ui.photo.PhotoPickerActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PhotoPickerModule.class, dependencies = AppComponent.class)
public interface PhotoPickerComponent {
    void inject(PhotoPickerActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PhotoPickerComponent.Builder view(PhotoPickerContract.View view);

        PhotoPickerComponent.Builder appComponent(AppComponent appComponent);

        PhotoPickerComponent build();
    }
}
