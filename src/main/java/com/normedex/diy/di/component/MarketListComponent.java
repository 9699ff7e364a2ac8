/*
 * Injects MarketListFragment from MarketListModule plus the bindings exposed by AppComponent. The
 * caller provides the fragment's contract view through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.MarketListModule;
import com.normedex.diy.mvp.contract.MarketListContract;
import com.normedex.diy.mvp.ui.fragment.MarketListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MarketListModule.class, dependencies = AppComponent.class)
public interface MarketListComponent {
    void inject(MarketListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MarketListComponent.Builder view(MarketListContract.View view);

        MarketListComponent.Builder appComponent(AppComponent appComponent);

        MarketListComponent build();
    }
}
