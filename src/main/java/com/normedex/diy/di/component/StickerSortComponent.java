/*
 * Assembles StickerSortActivity's dependencies from StickerSortModule and AppComponent under
 * ActivityScope, so scoped bindings last as long as the built component instance.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StickerSortModule;
import com.normedex.diy.mvp.contract.StickerSortContract;
import com.normedex.diy.mvp.ui.activity.StickerSortActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StickerSortModule.class, dependencies = AppComponent.class)
public interface StickerSortComponent {
    void inject(StickerSortActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The View passed in becomes the StickerSortContract.View binding that module providers
         * receive.
         */
        @BindsInstance
        StickerSortComponent.Builder view(StickerSortContract.View view);

        StickerSortComponent.Builder appComponent(AppComponent appComponent);

        StickerSortComponent build();
    }
}
