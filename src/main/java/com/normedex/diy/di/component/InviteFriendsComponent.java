/*
 * Dagger component for InviteFriendsActivity, merging InviteFriendsModule with AppComponent's
 * exported objects and a view bound through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.InviteFriendsModule;
import com.normedex.diy.mvp.contract.InviteFriendsContract;
import com.normedex.diy.mvp.ui.operation.InviteFriendsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = InviteFriendsModule.class, dependencies = AppComponent.class)
public interface InviteFriendsComponent {
    void inject(InviteFriendsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Named activity, yet it binds InviteFriendsContract.View. A null argument is rejected
         * because the parameter is not marked nullable.
         */
        @BindsInstance
        InviteFriendsComponent.Builder activity(InviteFriendsContract.View view);

        InviteFriendsComponent.Builder appComponent(AppComponent appComponent);

        InviteFriendsComponent build();
    }
}
