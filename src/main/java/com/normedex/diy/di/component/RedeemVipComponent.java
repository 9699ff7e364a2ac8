/*
 * Injects RedeemVIPActivity using RedeemVipModule together with AppComponent's provision methods.
 * The activity's RedeemVIPContract view is supplied through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.RedeemVipModule;
import com.normedex.diy.mvp.contract.RedeemVIPContract;
import com.normedex.diy.mvp.ui.operation.RedeemVIPActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = RedeemVipModule.class, dependencies = AppComponent.class)
public interface RedeemVipComponent {
    void inject(RedeemVIPActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        RedeemVipComponent.Builder view(RedeemVIPContract.View view);

        RedeemVipComponent.Builder appComponent(AppComponent appComponent);

        RedeemVipComponent build();
    }
}
