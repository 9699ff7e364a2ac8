/*
 * Activity-scoped graph for QYSpringOPActivity built from QYSpringOPModule plus AppComponent's
 * provision methods. The view is supplied through the builder.
 */
package com.normedex.diy.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.normedex.diy.di.module.QYSpringOPModule;
import com.normedex.diy.mvp.contract.QYSpringOPContract;
import com.normedex.diy.mvp.ui.operation.QYSpringOPActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = QYSpringOPModule.class, dependencies = AppComponent.class)
public interface QYSpringOPComponent {
    void inject(QYSpringOPActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        QYSpringOPComponent.Builder view(QYSpringOPContract.View view);

        QYSpringOPComponent.Builder appComponent(AppComponent appComponent);

        QYSpringOPComponent build();
    }
}
