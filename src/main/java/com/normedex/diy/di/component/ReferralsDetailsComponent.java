/*
 * Dagger graph that injects ReferralsDetailsActivity, combining ReferralsDetailsModule with the
 * objects AppComponent exposes. The activity's view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ReferralsDetailsModule;
import com.normedex.diy.mvp.contract.ReferralsDetailsContract;
import com.normedex.diy.mvp.ui.referrals.ReferralsDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ReferralsDetailsModule.class, dependencies = AppComponent.class)
public interface ReferralsDetailsComponent {
    void inject(ReferralsDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ReferralsDetailsComponent.Builder activity(ReferralsDetailsContract.View view);

        ReferralsDetailsComponent.Builder appComponent(AppComponent appComponent);

        ReferralsDetailsComponent build();
    }
}
