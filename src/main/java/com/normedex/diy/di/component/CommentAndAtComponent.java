/*
 * Dagger component wiring CommentAndAtActivity. CommentAndAtModule supplies the bindings,
 * AppComponent supplies the app-wide objects it exports, and the builder binds the screen's
 * contract view.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CommentAndAtModule;
import com.normedex.diy.mvp.contract.CommentAndAtContract;
import com.normedex.diy.mvp.ui.activity.CommentAndAtActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommentAndAtModule.class, dependencies = AppComponent.class)
public interface CommentAndAtComponent {
    void inject(CommentAndAtActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CommentAndAtComponent.Builder view(CommentAndAtContract.View view);

        CommentAndAtComponent.Builder appComponent(AppComponent appComponent);

        CommentAndAtComponent build();
    }
}
