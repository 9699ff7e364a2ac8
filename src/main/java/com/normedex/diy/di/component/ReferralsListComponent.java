/*
 * Fragment-scoped graph injecting ReferralsListFragment, built from ReferralsListModule plus
 * AppComponent's provision methods. The fragment passes its own view in.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.ReferralsListModule;
import com.normedex.diy.mvp.contract.ReferralsListContract;
import com.normedex.diy.mvp.ui.referrals.ReferralsListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ReferralsListModule.class, dependencies = AppComponent.class)
public interface ReferralsListComponent {
    void inject(ReferralsListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ReferralsListComponent.Builder view(ReferralsListContract.View view);

        ReferralsListComponent.Builder appComponent(AppComponent appComponent);

        ReferralsListComponent build();
    }
}
