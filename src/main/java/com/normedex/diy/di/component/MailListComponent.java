/*
 * Fragment-scoped graph that injects MailListFragment, drawing on MailListModule and the objects
 * AppComponent exposes. The view is passed in by the caller.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.normedex.diy.di.module.MailListModule;
import com.normedex.diy.mvp.contract.MailListContract;
import com.normedex.diy.mvp.ui.fragment.MailListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = MailListModule.class, dependencies = AppComponent.class)
public interface MailListComponent {
    void inject(MailListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MailListComponent.Builder view(MailListContract.View view);

        MailListComponent.Builder appComponent(AppComponent appComponent);

        MailListComponent build();
    }
}
