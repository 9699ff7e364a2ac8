/*
 * Activity-scoped graph injecting NoticeActivity from NoticeModule plus AppComponent's exposed
 * objects. The caller supplies the view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.NoticeModule;
import com.normedex.diy.mvp.contract.NoticeContract;
import com.normedex.diy.mvp.ui.activity.NoticeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NoticeModule.class, dependencies = AppComponent.class)
public interface NoticeComponent {
    void inject(NoticeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NoticeComponent.Builder view(NoticeContract.View view);

        NoticeComponent.Builder appComponent(AppComponent appComponent);

        NoticeComponent build();
    }
}
