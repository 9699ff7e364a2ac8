package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.WhiteListModule;
import com.normedex.diy.mvp.contract.WhiteList;
import com.normedex.diy.mvp.ui.study.WhiteListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = WhiteListModule.class, dependencies = AppComponent.class)
public interface WhiteListComponent {
    void inject(WhiteListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WhiteListComponent.Builder view(WhiteList.WhiteListView view);

        WhiteListComponent.Builder appComponent(AppComponent appComponent);

        WhiteListComponent build();
    }
}
