/*
 * Activity-scoped Dagger graph that combines StickerSearchModule with AppComponent and is used to
 * inject StickerSearchActivity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.StickerSearchModule;
import com.normedex.diy.mvp.contract.StickerSearchContract;
import com.normedex.diy.mvp.ui.activity.StickerSearchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = StickerSearchModule.class, dependencies = AppComponent.class)
public interface StickerSearchComponent {
    void inject(StickerSearchActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        StickerSearchComponent.Builder view(StickerSearchContract.View view);

        /**
         * AppComponent is a component dependency, so only the bindings it exposes through
         * provision methods are visible here, and leaving out this call makes build() throw
         * IllegalStateException.
         */
        StickerSearchComponent.Builder appComponent(AppComponent appComponent);

        StickerSearchComponent build();
    }
}
