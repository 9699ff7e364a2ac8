/*
 * Dagger component injecting HSInviteFriendActivity, combining HSInviteFriendModule with
 * AppComponent and a view supplied to the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.HSInviteFriendModule;
import com.normedex.diy.mvp.contract.HSInviteFriendContract;
import com.normedex.diy.mvp.ui.activity.HSInviteFriendActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = HSInviteFriendModule.class, dependencies = AppComponent.class)
public interface HSInviteFriendComponent {
    void inject(HSInviteFriendActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view as HSInviteFriendContract.View, so any module method needing it
         * receives this same object.
         */
        @BindsInstance
        HSInviteFriendComponent.Builder view(HSInviteFriendContract.View view);

        HSInviteFriendComponent.Builder appComponent(AppComponent appComponent);

        HSInviteFriendComponent build();
    }
}
