/*
 * Builds the activity-scoped graph for ReferralsActivity from ReferralsModule and AppComponent.
 * The screen's contract view is passed in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ReferralsModule;
import com.normedex.diy.mvp.contract.ReferralsContract;
import com.normedex.diy.mvp.ui.referrals.ReferralsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ReferralsModule.class, dependencies = AppComponent.class)
public interface ReferralsComponent {
    void inject(ReferralsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ReferralsComponent.Builder activity(ReferralsContract.View view);

        ReferralsComponent.Builder appComponent(AppComponent appComponent);

        ReferralsComponent build();
    }
}
