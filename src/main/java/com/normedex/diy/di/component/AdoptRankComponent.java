/*
 * Dagger component that injects AdoptRankActivity from AdoptRankModule and AppComponent's exposed
 * bindings, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AdoptRankModule;
import com.normedex.diy.mvp.contract.AdoptRankContract;
import com.normedex.diy.mvp.ui.adoptPet.AdoptRankActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AdoptRankModule.class, dependencies = AppComponent.class)
public interface AdoptRankComponent {
    void inject(AdoptRankActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Unlike most sibling builders, this setter is called activity, though it binds the
         * AdoptRankContract.View instance handed to it.
         */
        @BindsInstance
        AdoptRankComponent.Builder activity(AdoptRankContract.View view);

        AdoptRankComponent.Builder appComponent(AppComponent appComponent);

        AdoptRankComponent build();
    }
}
