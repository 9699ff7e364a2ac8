/*
 * Dagger component wiring DynamicDetailActivity with bindings from DynamicDetailModule, objects
 * exported by AppComponent and the contract view supplied at build time.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.DynamicDetailModule;
import com.normedex.diy.mvp.contract.DynamicDetailContract;
import com.normedex.diy.mvp.ui.activity.DynamicDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = DynamicDetailModule.class, dependencies = AppComponent.class)
public interface DynamicDetailComponent {
    void inject(DynamicDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view as an instance lets module methods take DynamicDetailContract.View as a
         * parameter without a module constructor holding it.
         */
        @BindsInstance
        DynamicDetailComponent.Builder view(DynamicDetailContract.View view);

        DynamicDetailComponent.Builder appComponent(AppComponent appComponent);

        DynamicDetailComponent build();
    }
}
