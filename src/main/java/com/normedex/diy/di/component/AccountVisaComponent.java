/*
 * Dagger component that supplies AccountVisaActivity's injected members from AccountVisaModule and
 * AppComponent's exposed bindings, living under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.AccountVisaModule;
import com.normedex.diy.mvp.contract.AccountVisaContract;
import com.normedex.diy.mvp.ui.activity.AccountVisaActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AccountVisaModule.class, dependencies = AppComponent.class)
public interface AccountVisaComponent {
    void inject(AccountVisaActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given object as AccountVisaContract.View; Dagger rejects a null argument here
         * because the parameter is not marked nullable.
         */
        @BindsInstance
        AccountVisaComponent.Builder view(AccountVisaContract.View view);

        AccountVisaComponent.Builder appComponent(AppComponent appComponent);

        AccountVisaComponent build();
    }
}
