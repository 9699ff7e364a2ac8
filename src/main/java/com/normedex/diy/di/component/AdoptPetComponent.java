/*
 * Dagger component that injects AdoptPetActivity using AdoptPetModule and AppComponent's exposed
 * bindings, scoped to the activity.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AdoptPetModule;
import com.normedex.diy.mvp.contract.AdoptPetContract;
import com.normedex.diy.mvp.ui.adoptPet.AdoptPetActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AdoptPetModule.class, dependencies = AppComponent.class)
public interface AdoptPetComponent {
    void inject(AdoptPetActivity activity);

    /**
     * Callers set view and appComponent in any order before build(); leaving either out makes
     * build() throw IllegalStateException.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        AdoptPetComponent.Builder view(AdoptPetContract.View view);

        AdoptPetComponent.Builder appComponent(AppComponent appComponent);

        AdoptPetComponent build();
    }
}
