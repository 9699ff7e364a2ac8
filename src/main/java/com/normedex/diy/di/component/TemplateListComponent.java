/*
 * Fragment-scoped Dagger graph for TemplateListFragment that combines TemplateListModule with the
 * bindings AppComponent exposes.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.TemplateListModule;
import com.normedex.diy.mvp.contract.TemplateListContract;
import com.normedex.diy.mvp.ui.fragment.TemplateListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TemplateListModule.class, dependencies = AppComponent.class)
public interface TemplateListComponent {
    void inject(TemplateListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Supplies TemplateListContract.View as an instance binding, and FragmentScope bindings
         * then live as long as this built component.
         */
        @BindsInstance
        TemplateListComponent.Builder view(TemplateListContract.View view);

        TemplateListComponent.Builder appComponent(AppComponent appComponent);

        TemplateListComponent build();
    }
}
