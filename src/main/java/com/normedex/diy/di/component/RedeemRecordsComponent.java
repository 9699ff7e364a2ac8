/*
 * Activity-scoped Dagger graph for RedeemRecordsActivity that merges RedeemRecordsModule with
 * AppComponent's exposed bindings. The screen's contract view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.RedeemRecordsModule;
import com.normedex.diy.mvp.contract.RedeemRecordsContract;
import com.normedex.diy.mvp.ui.operation.RedeemRecordsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = RedeemRecordsModule.class, dependencies = AppComponent.class)
public interface RedeemRecordsComponent {
    void inject(RedeemRecordsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        RedeemRecordsComponent.Builder view(RedeemRecordsContract.View view);

        RedeemRecordsComponent.Builder appComponent(AppComponent appComponent);

        RedeemRecordsComponent build();
    }
}
