/*
 * Dagger component for IMP2PActivity built from IMP2PModule, AppComponent and a builder-bound
 * IMP2PContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.IMP2PModule;
import com.normedex.diy.mvp.contract.IMP2PContract;
import com.normedex.diy.mvp.ui.IM.IMP2PActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IMP2PModule.class, dependencies = AppComponent.class)
public interface IMP2PComponent {
    void inject(IMP2PActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        IMP2PComponent.Builder view(IMP2PContract.View view);

        IMP2PComponent.Builder appComponent(AppComponent appComponent);

        IMP2PComponent build();
    }
}
