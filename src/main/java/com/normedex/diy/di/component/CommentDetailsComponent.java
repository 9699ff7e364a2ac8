/*
 * Dagger component for CommentDetailsActivity that merges CommentDetailsModule with the provision
 * methods of AppComponent and takes the contract view as a bound instance.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.CommentDetailsModule;
import com.normedex.diy.mvp.contract.CommentDetailsContract;
import com.normedex.diy.mvp.ui.activity.CommentDetailsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommentDetailsModule.class, dependencies = AppComponent.class)
public interface CommentDetailsComponent {
    void inject(CommentDetailsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here becomes injectable as CommentDetailsContract.View. Dagger rejects a
         * null argument because the parameter is not marked nullable.
         */
        @BindsInstance
        CommentDetailsComponent.Builder view(CommentDetailsContract.View view);

        CommentDetailsComponent.Builder appComponent(AppComponent appComponent);

        CommentDetailsComponent build();
    }
}
