/*
 * Wires MSSDetailsActivity's fields from MSSDetailsModule and the dependency AppComponent. The
 * builder takes the view instance and the app-wide component before build() produces the graph.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.MSSDetailsModule;
import com.normedex.diy.mvp.contract.MSSDetailsContract;
import com.normedex.diy.mvp.ui.activity.MSSDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MSSDetailsModule.class, dependencies = AppComponent.class)
public interface MSSDetailsComponent {
    void inject(MSSDetailsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MSSDetailsComponent.Builder view(MSSDetailsContract.View view);

        MSSDetailsComponent.Builder appComponent(AppComponent appComponent);

        MSSDetailsComponent build();
    }
}
