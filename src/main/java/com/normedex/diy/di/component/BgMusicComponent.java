/*
 * Dagger component injecting BgMusicActivity from BgMusicModule and the bindings AppComponent
 * exposes, scoped to the activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BgMusicModule;
import com.normedex.diy.mvp.contract.BgMusicContract;
import com.normedex.diy.mvp.ui.activity.BgMusicActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BgMusicModule.class, dependencies = AppComponent.class)
public interface BgMusicComponent {
    /**
     * Injects only members of BgMusicActivity and its superclasses; a subclass's own injected
     * fields would stay unset.
     */
    void inject(BgMusicActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        BgMusicComponent.Builder view(BgMusicContract.View view);

        BgMusicComponent.Builder appComponent(AppComponent appComponent);

        BgMusicComponent build();
    }
}
