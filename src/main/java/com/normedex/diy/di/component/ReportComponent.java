/*
 * Activity-scoped graph that injects ReportActivity using ReportModule and AppComponent's
 * bindings. The screen's view comes in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.ReportModule;
import com.normedex.diy.mvp.contract.ReportContract;
import com.normedex.diy.mvp.ui.activity.ReportActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ReportModule.class, dependencies = AppComponent.class)
public interface ReportComponent {
    void inject(ReportActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ReportComponent.Builder view(ReportContract.View view);

        ReportComponent.Builder appComponent(AppComponent appComponent);

        ReportComponent build();
    }
}
