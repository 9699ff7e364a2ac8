/*
 * Dagger graph injecting PrivacyRightsActivity, combining PrivacyRightsModule with the objects
 * AppComponent exposes. The activity's contract view is handed in through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PrivacyRightsModule;
import com.normedex.diy.mvp.contract.PrivacyRightsContract;
import com.normedex.diy.mvp.ui.activity.PrivacyRightsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PrivacyRightsModule.class, dependencies = AppComponent.class)
public interface PrivacyRightsComponent {
    void inject(PrivacyRightsActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PrivacyRightsComponent.Builder view(PrivacyRightsContract.View view);

        PrivacyRightsComponent.Builder appComponent(AppComponent appComponent);

        PrivacyRightsComponent build();
    }
}
