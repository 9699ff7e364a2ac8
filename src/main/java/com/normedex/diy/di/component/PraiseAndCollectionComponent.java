/*
 * Builds the graph that injects PraiseAndCollectionActivity from PraiseAndCollectionModule and
 * AppComponent's provision methods. The screen's contract view enters through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.PraiseAndCollectionModule;
import com.normedex.diy.mvp.contract.PraiseAndCollectionContract;
import com.normedex.diy.mvp.ui.activity.PraiseAndCollectionActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = PraiseAndCollectionModule.class, dependencies = AppComponent.class)
public interface PraiseAndCollectionComponent {
    void inject(PraiseAndCollectionActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PraiseAndCollectionComponent.Builder view(PraiseAndCollectionContract.View view);

        PraiseAndCollectionComponent.Builder appComponent(AppComponent appComponent);

        PraiseAndCollectionComponent build();
    }
}
