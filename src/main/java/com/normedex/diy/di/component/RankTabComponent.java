/*
 * Fragment-scoped graph that fills RankTabFragment's fields from RankTabModule and AppComponent.
 * The caller supplies the fragment's contract view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.RankTabModule;
import com.normedex.diy.mvp.contract.RankTabContract;
import com.normedex.diy.mvp.ui.fragment.RankTabFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = RankTabModule.class, dependencies = AppComponent.class)
public interface RankTabComponent {
    void inject(RankTabFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        RankTabComponent.Builder view(RankTabContract.View view);

        RankTabComponent.Builder appComponent(AppComponent appComponent);

        RankTabComponent build();
    }
}
