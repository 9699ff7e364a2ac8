/*
 * Dagger graph for PhotoClipActivity that merges PhotoClipModule with AppComponent's provision
 * methods. The activity's contract view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PhotoClipModule;
import com.normedex.diy.mvp.contract.PhotoClipContract;
import com.normedex.diy.mvp.ui.photo.PhotoClipActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PhotoClipModule.class, dependencies = AppComponent.class)
public interface PhotoClipComponent {
    void inject(PhotoClipActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PhotoClipComponent.Builder view(PhotoClipContract.View view);

        PhotoClipComponent.Builder appComponent(AppComponent appComponent);

        PhotoClipComponent build();
    }
}
