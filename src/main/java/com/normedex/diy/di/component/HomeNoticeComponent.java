/*
 * Dagger component injecting HomeNoticeActivity from HomeNoticeModule, AppComponent's provision
 * methods and a contract view handed to the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HomeNoticeModule;
import com.normedex.diy.mvp.contract.HomeNoticeContract;
import com.normedex.diy.mvp.ui.activity.HomeNoticeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HomeNoticeModule.class, dependencies = AppComponent.class)
public interface HomeNoticeComponent {
    void inject(HomeNoticeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Makes the view injectable as HomeNoticeContract.View, so module methods can take it as a
         * parameter rather than storing it.
         */
        @BindsInstance
        HomeNoticeComponent.Builder view(HomeNoticeContract.View view);

        HomeNoticeComponent.Builder appComponent(AppComponent appComponent);

        HomeNoticeComponent build();
    }
}
