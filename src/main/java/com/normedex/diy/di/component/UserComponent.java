/*
 * Builds UserFragment's graph from UserModule and AppComponent, scoped to the fragment.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.UserModule;
import com.normedex.diy.mvp.contract.UserContract;
import com.normedex.diy.mvp.ui.fragment.UserFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(UserFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The bound UserContract.View goes to any provider that needs it, and the generated
         * builder throws if it is null or never set.
         */
        @BindsInstance
        UserComponent.Builder view(UserContract.View view);

        UserComponent.Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }
}
