/*
 * Fragment-scoped graph that fills SearchListFragment's injected fields from SearchListModule and
 * the objects AppComponent exposes. The caller supplies the view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.SearchListModule;
import com.normedex.diy.mvp.contract.SearchListContract;
import com.normedex.diy.mvp.ui.fragment.SearchListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SearchListModule.class, dependencies = AppComponent.class)
public interface SearchListComponent {
    void inject(SearchListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SearchListComponent.Builder view(SearchListContract.View view);

        SearchListComponent.Builder appComponent(AppComponent appComponent);

        SearchListComponent build();
    }
}
