/*
 * Dagger component, activity-scoped, that fills AdoptStoreActivity's injected fields from
 * AdoptStoreModule plus the bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AdoptStoreModule;
import com.normedex.diy.mvp.contract.AdoptStoreContract;
import com.normedex.diy.mvp.ui.adoptPet.AdoptStoreActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AdoptStoreModule.class, dependencies = AppComponent.class)
public interface AdoptStoreComponent {
    void inject(AdoptStoreActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Whatever implements AdoptStoreContract.View is bound as given; presenters must request
         * that interface type, not the activity class.
         */
        @BindsInstance
        AdoptStoreComponent.Builder view(AdoptStoreContract.View view);

        AdoptStoreComponent.Builder appComponent(AppComponent appComponent);

        AdoptStoreComponent build();
    }
}
