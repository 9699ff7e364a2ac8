/*
 * Dagger component injecting AdoptCodexActivity from AdoptCodexModule together with the bindings
 * AppComponent exposes, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AdoptCodexModule;
import com.normedex.diy.mvp.contract.AdoptCodexContract;
import com.normedex.diy.mvp.ui.adoptPet.AdoptCodexActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * From the dependency only AppComponent's provision methods are visible; anything it does not
 * expose cannot be injected here.
 */
@ActivityScope
@Component(modules = AdoptCodexModule.class, dependencies = AppComponent.class)
public interface AdoptCodexComponent {
    void inject(AdoptCodexActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        AdoptCodexComponent.Builder view(AdoptCodexContract.View view);

        AdoptCodexComponent.Builder appComponent(AppComponent appComponent);

        AdoptCodexComponent build();
    }
}
