/*
 * Injects RankActivity from RankModule and the bindings AppComponent exposes. The screen's
 * contract view is handed in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.RankModule;
import com.normedex.diy.mvp.contract.RankContract;
import com.normedex.diy.mvp.ui.activity.RankActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = RankModule.class, dependencies = AppComponent.class)
public interface RankComponent {
    void inject(RankActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        RankComponent.Builder view(RankContract.View view);

        RankComponent.Builder appComponent(AppComponent appComponent);

        RankComponent build();
    }
}
