/*
 * Dagger component injecting BindRelationMessageActivity from BindRelationMessageModule and the
 * bindings AppComponent exposes, under activity scope.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.BindRelationMessageModule;
import com.normedex.diy.mvp.contract.BindRelationMessageContract;
import com.normedex.diy.mvp.ui.activity.BindRelationMessageActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BindRelationMessageModule.class, dependencies = AppComponent.class)
public interface BindRelationMessageComponent {
    /**
     * Fills the fields of the activity passed in; call it after build() and before those fields
     * are read, since they stay null until then.
     */
    void inject(BindRelationMessageActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        BindRelationMessageComponent.Builder view(BindRelationMessageContract.View view);

        BindRelationMessageComponent.Builder appComponent(AppComponent appComponent);

        BindRelationMessageComponent build();
    }
}
