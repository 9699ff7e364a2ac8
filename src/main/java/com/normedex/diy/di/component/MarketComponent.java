/*
 * Fragment-scoped Dagger graph that injects MarketFragment using MarketModule and AppComponent.
 * The fragment hands its own view in.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.MarketModule;
import com.normedex.diy.mvp.contract.MarketContract;
import com.normedex.diy.mvp.ui.fragment.MarketFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MarketModule.class, dependencies = AppComponent.class)
public interface MarketComponent {
    void inject(MarketFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MarketComponent.Builder view(MarketContract.View view);

        MarketComponent.Builder appComponent(AppComponent appComponent);

        MarketComponent build();
    }
}
