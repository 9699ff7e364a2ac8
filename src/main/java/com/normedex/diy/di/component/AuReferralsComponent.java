/*
 * Dagger component that injects AuReferralsRActivity using AuReferralsModule and AppComponent's
 * exposed bindings, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AuReferralsModule;
import com.normedex.diy.mvp.contract.AuReferralsContract;
import com.normedex.diy.mvp.ui.referrals.AuReferralsRActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AuReferralsModule.class, dependencies = AppComponent.class)
public interface AuReferralsComponent {
    void inject(AuReferralsRActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The setter is named activity but takes the AuReferralsContract.View; a builder call
         * written as view(...) would not compile here.
         */
        @BindsInstance
        AuReferralsComponent.Builder activity(AuReferralsContract.View view);

        AuReferralsComponent.Builder appComponent(AppComponent appComponent);

        AuReferralsComponent build();
    }
}
