/*
 * Fragment-scoped Dagger graph injecting RankListFragment with RankListModule and AppComponent's
 * provisions. The fragment supplies its own view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.RankListModule;
import com.normedex.diy.mvp.contract.RankListContract;
import com.normedex.diy.mvp.ui.fragment.RankListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = RankListModule.class, dependencies = AppComponent.class)
public interface RankListComponent {
    void inject(RankListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        RankListComponent.Builder view(RankListContract.View view);

        RankListComponent.Builder appComponent(AppComponent appComponent);

        RankListComponent build();
    }
}
