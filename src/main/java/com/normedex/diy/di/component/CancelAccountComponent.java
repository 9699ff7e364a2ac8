/*
 * Dagger component that injects CancelAccountActivity using CancelAccountModule and AppComponent's
 * exposed bindings, with activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CancelAccountModule;
import com.normedex.diy.mvp.contract.CancelAccountContract;
import com.normedex.diy.mvp.ui.activity.CancelAccountActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CancelAccountModule.class, dependencies = AppComponent.class)
public interface CancelAccountComponent {
    void inject(CancelAccountActivity activity);

    /**
     * Both setters must run before build(), which otherwise throws IllegalStateException; each
     * build() yields a new component whose scoped instances are not shared with earlier ones.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        CancelAccountComponent.Builder view(CancelAccountContract.View view);

        CancelAccountComponent.Builder appComponent(AppComponent appComponent);

        CancelAccountComponent build();
    }
}
