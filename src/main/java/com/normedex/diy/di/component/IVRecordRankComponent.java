/*
 * Dagger component for IVRecordRankActivity, combining IVRecordRankModule, AppComponent and a view
 * typed as RecordRankContract.View.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.IVRecordRankModule;
import com.normedex.diy.mvp.contract.RecordRankContract;
import com.normedex.diy.mvp.ui.homein.IVRecordRankActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = IVRecordRankModule.class, dependencies = AppComponent.class)
public interface IVRecordRankComponent {
    void inject(IVRecordRankActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound type is RecordRankContract.View, not a contract named after this component, so
         * module methods must request that interface.
         */
        @BindsInstance
        IVRecordRankComponent.Builder view(RecordRankContract.View view);

        IVRecordRankComponent.Builder appComponent(AppComponent appComponent);

        IVRecordRankComponent build();
    }
}
